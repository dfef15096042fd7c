package token

import com.google.gson.annotations.SerializedName

/**
 * A session token and its expiry ("expiracao") as the authentication API returns them; the guest
 * sign-in adds the customer's situation code ("situacao", a CodeType code) and the id of an open
 * card solicitation ("idSolicitacao").
 */
data class TokenExpiryData(
    @SerializedName("token")
    val token: String?,
    @SerializedName("expiracao")
    val expiracao: String?,
    @SerializedName("situacao")
    val situacao: Int? = null,
    @SerializedName("idSolicitacao")
    val idSolicitacao: Int? = null
)
