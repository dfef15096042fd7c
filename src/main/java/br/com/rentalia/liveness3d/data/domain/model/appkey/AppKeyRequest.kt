/*
 * Gson request body whose properties map to the annotated JSON keys, such as name to nome.
 */
package br.com.rentalia.liveness3d.data.domain.model.appkey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to an empty string, and only token is mutable.
 */
@Keep
data class AppKeyRequest(
    @SerializedName("user") val user: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("cpf") val cpf: String = "",
    @SerializedName("nome") val name: String = "",
    @SerializedName("nascimento") val birthday: String = ""
) : Serializable
