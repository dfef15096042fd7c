package app.mapper

import domain.codes.CodeType
import guest.GuestTokenModel
import token.TokenExpiryData

/**
 * Turns the guest login answer into the guest token the access screens use: the status is the
 * CodeType of the answer's situation code (null when none matches).
 */
object GuestTokenMapper {
    fun toGuestTokenModel(response: TokenExpiryData): GuestTokenModel =
        GuestTokenModel(
            accessToken = response.token.orEmpty(),
            tokenExpiresIn = response.expiracao.orEmpty(),
            status = CodeType.values().find { it.code == response.situacao },
            idSolicitation = response.idSolicitacao
        )
}
