/*
 * Adapts an AuthStateSource to BoolValuesSupplier: transform ignores its argument and returns
 * isAuthorized().
 */
package io.unico.sdk.security

class BoolValuesAdapter(private val authStateSource: AuthStateSource) : BoolValuesSupplier {
    override fun transform(securityResultFailed: Any?): Any {
        return authStateSource.isAuthorized()
    }
}
