package token

import com.google.gson.annotations.SerializedName

/**
 * A session token and its expiry ("expiracao") as the authentication API returns them.
 */
data class TokenExpiryData(
    @SerializedName("token")
    val token: String?,
    @SerializedName("expiracao")
    val expiracao: String?
)
