/*
 * Gson request body pairing user and pass; both are required, non-null and immutable.
 */
package br.com.rentalia.liveness3d.data.domain.model.appkey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CredentialRequest(
    @SerializedName("user") val user: String,
    @SerializedName("pass") val pass: String
) : Serializable
