package app.mapper

import guest.GuestTokenModel
import token.TokenExpiryData

/**
 * Turns the guest login answer into the guest token the access screens use. The answer carries only
 * the token and its expiry, so status and solicitation id stay null.
 */
object GuestTokenMapper {
    fun toGuestTokenModel(response: TokenExpiryData): GuestTokenModel =
        GuestTokenModel(
            accessToken = response.token.orEmpty(),
            tokenExpiresIn = response.expiracao.orEmpty(),
            status = null,
            idSolicitation = null
        )
}
