/*
 * Gson-mapped response with a user's name, birth date, cellphone, email and postal address, read
 * from Portuguese JSON keys. Every property defaults to null, so a key missing from the JSON
 * leaves its property null.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Birth date, postal code and house number stay raw strings, and nothing here parses or checks
 * their format.
 */
data class SimplifiedUserDataResponse(
    @SerializedName("nome")
    val name: String? = null,

    @SerializedName("dataNascimento")
    val birthday: String? = null,

    @SerializedName("celular")
    val cellphone: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("guidCep")
    val guidCep: String? = null,

    @SerializedName("cep")
    val cep: String? = null,

    @SerializedName("logradouro")
    val address: String? = null,

    @SerializedName("bairro")
    val neighborhood: String? = null,

    @SerializedName("numero")
    val number: String? = null,

    @SerializedName("complemento")
    val complement: String? = null,

    @SerializedName("cidade")
    val city: String? = null,

    @SerializedName("estado")
    val state: String? = null
)
