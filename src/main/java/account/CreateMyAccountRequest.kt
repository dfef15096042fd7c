/*
 * Defines the account creation request, whose property names differ from the Portuguese JSON keys
 * that Gson writes through @SerializedName.
 */
package account

import com.google.gson.annotations.SerializedName

/**
 * Only name, birthDate and complement may be null. origin is 0 unless the caller passes another
 * value.
 */
data class CreateMyAccountRequest(
    @SerializedName("cpf")
    val cpf: String,
    @SerializedName("nome")
    val name: String?,
    @SerializedName("senha")
    val password: String,
    @SerializedName("dataNascimento")
    val birthDate: String?,
    @SerializedName("dddCelular")
    val dddCellphone: String,
    @SerializedName("celular")
    val cellphone: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("cep")
    val cep: String,
    @SerializedName("logradouro")
    val address: String,
    @SerializedName("bairro")
    val neighborhood: String,
    @SerializedName("numero")
    val number: String,
    @SerializedName("complement")
    val complement: String?,
    @SerializedName("origemCadastro")
    val origin: Int = 0,

    )
