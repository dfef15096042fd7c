/*
 * Holds an address returned by the server and parsed by Gson. Every field is nullable and defaults
 * to null, so absent keys stay null.
 */
package api.dto2

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class AddressResponse(
    @SerializedName(value = "estado") var state: String? = null,
    @SerializedName(value = "cidade") var city: String? = null,
    @SerializedName(value = "bairro") var neighborhood: String? = null,
    @SerializedName(value = "logradouro") var street: String? = null,
    @SerializedName(value = "guidCep") var guidCep: String? = null,
    @SerializedName(value = "cartaoHabilitado") var canOrderCard: Int? = null,
    @SerializedName(value = "uf") var uf: String? = null,
)
