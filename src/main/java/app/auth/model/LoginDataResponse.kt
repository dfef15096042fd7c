/*
 * Holds the login response body as Gson maps it from JSON by the serialized names. Every field
 * except onlinePurchase is nullable, so a key missing from the response can come through as null.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Only onlinePurchase is non-nullable, and it defaults to false.
 */
data class LoginDataResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val tokenExpiresIn: Int? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("refresh_token_expires_in") val refreshTokenExpiresIn: Int? = null,
    @SerializedName("deviceIdIsValid") val deviceIdIsValid: Boolean? = null,
    @SerializedName("access_token_web") val accessTokenWeb: String? = null,
    @SerializedName("permissaoCompraOnline") val onlinePurchase: Boolean = false
)
