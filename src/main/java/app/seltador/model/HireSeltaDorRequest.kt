/*
 * Gson request body for hiring a plan, carrying birth date, street address, neighborhood, phone
 * with area code, email, zip code and two plan identifiers.
 */
package app.seltador.model

import com.google.gson.annotations.SerializedName

/**
 * Only complement is nullable, so every other field must be supplied when the request is
 * constructed.
 */
data class HireSeltaDorRequest(
    @SerializedName("dataNascimento")
    val birthday: String,
    @SerializedName("endereco")
    val address: String,
    @SerializedName("numero")
    val number: String,
    @SerializedName("complemento")
    val complement: String?,
    @SerializedName("bairro")
    val neighborhood: String,
    @SerializedName("dddCelular")
    val phoneCode: String,
    @SerializedName("celular")
    val phone: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("cep")
    val zipCode: String,
    @SerializedName("plano")
    val planType: Int,
    @SerializedName("idTipoPlano")
    val idPlanType: Int
)
