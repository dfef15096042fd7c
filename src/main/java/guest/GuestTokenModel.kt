/*
 * Holds an access token, its expiry as text, and an optional status and solicitation id.
 */
package guest

import domain.codes.CodeType

data class GuestTokenModel(
    val accessToken: String,
    val tokenExpiresIn: String,
    val status: CodeType?,
    val idSolicitation: Int?
)
