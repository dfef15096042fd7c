package app.address.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Handed between the address screens in their arguments (Parcelable). Every field except canOrderCard may be null.
 */
@Parcelize
data class AddressModel(
    val state: String?,
    val city: String?,
    val neighborhood: String?,
    val street: String?,
    val guidCep: String?,
    val canOrderCard: Boolean,
    val uf: String?,
    val number: String? = null,
    val complement: String? = null,
    val cep: String? = null,
    val name: String? = null,
    val phoneNumber: String? = null,
    val idAddress: Int? = null
) : Parcelable
