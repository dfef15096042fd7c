package io.unico.sdk.security

/**
 * Implementação de [SecurityStateSource] que delega para um [Authenticator].
 */
class SecurityStateAdapter(private val authenticator: Authenticator) : SecurityStateSource {

    override fun isSecurityOk(): Boolean = authenticator.isAuthenticated()

}
