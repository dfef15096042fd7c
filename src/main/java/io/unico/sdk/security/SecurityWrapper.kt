/*
 * Wraps a ConnectionProvider and forwards viewModel to its getSecurityInfo.
 */
package io.unico.sdk.security

class SecurityWrapper(
    private val connectionProvider: ConnectionProvider
) {
    fun viewModel(): SecurityInfo = connectionProvider.getSecurityInfo()
}
