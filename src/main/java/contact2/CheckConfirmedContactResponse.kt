/*
 * Maps a contact check reply that Gson parses onto English property names, with each
 * @SerializedName giving the JSON key it is read from; every field is nullable.
 */
package contact2

import com.google.gson.annotations.SerializedName

data class CheckConfirmedContactResponse(

    @SerializedName("cartaoGarnovel")
    val hasStoreCard: Boolean?,

    @SerializedName("celular")
    val phone: String?,

    @SerializedName("celularSecundario")
    val secondaryPhone: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("emailSecundario")
    val secondaryEmail: String?
)
