/*
 * Token fields that all have defaults, so it can be built with no arguments; deviceIdIsValid
 * defaults to null, not false.
 */
package auth3

data class UserTokenModel(
    val accessToken: String = "",
    val tokenType: String = "",
    val tokenExpiresIn: Int = 0,
    val refreshToken: String = "",
    val refreshTokenExpiresIn: Int = 0,
    val deviceIdIsValid: Boolean? = null
)
