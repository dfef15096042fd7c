package io.unico.sdk.security

/**
 * Adapter que expõe o estado de [AuthState] como [AuthStateSource].
 *
 */
class AuthStateAdapter(
    private val authState: AuthState
) : AuthStateSource {
    override fun isAuthorized(): Boolean = authState.isLoggedIn()
}
