/*
 * Holds the logged-in user's profile as Gson maps it from JSON. Every field is mutable and
 * defaults to zero or an empty string, so a missing key leaves that default instead of null.
 */
package app.customer.model

import com.google.gson.annotations.SerializedName

data class LoggedUserResponse(
    @SerializedName("idPessoa") var customerId: Int = 0,
    @SerializedName("idUsuario") var userId: Int = 0,
    @SerializedName("idEcommerce") var ecommerceId: Int = 0,
    @SerializedName("cpf") var cpf: String = "",
    @SerializedName("nome") var userName: String = "",
    @SerializedName("endereco") var address: String = "",
    @SerializedName("celularNumero") var numberPhone: String = "",
    @SerializedName("cep") var zipcode: String = "",
    @SerializedName("email") var email: String = ""
)
