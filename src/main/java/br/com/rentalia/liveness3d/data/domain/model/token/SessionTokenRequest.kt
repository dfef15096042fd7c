/*
 * Holds the app key and user agent sent when requesting a session token.
 */
package br.com.rentalia.liveness3d.data.domain.model.token

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets instances pass through Java serialization.
 */
@Keep
data class SessionTokenRequest(
    @SerializedName("appkey") val appKey: String,
    @SerializedName("userAgent") val userAgent: String
): Serializable
