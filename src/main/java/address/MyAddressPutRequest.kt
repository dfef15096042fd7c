/*
 * Body for updating an address: the same fields as MyAddressRequest plus idEndereco, which
 * identifies the address being changed.
 */
package address

import com.google.gson.annotations.SerializedName

/**
 * Keys differ from the response model: the house number is sent as numero, and the state as
 * estadoNome and estadoUf.
 */
data class MyAddressPutRequest(
    @SerializedName("idEndereco") val idAddress: Int? = null,
    @SerializedName("apelido") val name: String? = null,
    @SerializedName("rua") val street: String? = null,
    @SerializedName("numero") val number: String? = null,
    @SerializedName("cidade") val city: String? = null,
    @SerializedName("cep") val cep: String? = null,
    @SerializedName("bairro") val neighborhood: String? = null,
    @SerializedName("estadoNome") val region: String? = null,
    @SerializedName("estadoUf") val initials: String? = null,
    @SerializedName("complemento") val adjunct: String? = null,
    @SerializedName("telefone") val phoneNumber: String? = null
)
