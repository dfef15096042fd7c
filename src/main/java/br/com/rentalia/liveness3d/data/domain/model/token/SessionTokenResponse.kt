/*
 * Wraps the session token that Gson reads from the "sessionToken" JSON key.
 */
package br.com.rentalia.liveness3d.data.domain.model.token

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class SessionTokenResponse(
    @SerializedName("sessionToken") val sessionToken: String
): Serializable
