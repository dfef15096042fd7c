/*
 * Gson model for a customer record holding identity fields and that customer's addresses, mapping
 * Portuguese JSON keys to English property names.
 */
package address

import com.google.gson.annotations.SerializedName

data class MyAddressDataResponse (
    @SerializedName("cpf") val cpf: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("enderecos") val addresses: List<MyAddressInfoResponse> = emptyList(),
    @SerializedName("id") val id: Int? = null,
    @SerializedName("nome") val name: String? = null,
    @SerializedName("sobrenome") val lastName: String? = null
)
