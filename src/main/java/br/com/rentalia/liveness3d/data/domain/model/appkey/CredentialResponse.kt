/*
 * Gson response holding a token and its expires value, both kept as plain strings with no parsing.
 */
package br.com.rentalia.liveness3d.data.domain.model.appkey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CredentialResponse(
    @SerializedName("token") val token: String,
    @SerializedName("expires") val expires: String
) : Serializable
