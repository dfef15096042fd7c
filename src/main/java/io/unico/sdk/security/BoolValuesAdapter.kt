package io.unico.sdk.security

class BoolValuesAdapter(private val authStateSource: AuthStateSource) : BoolValuesSupplier<Void?, Boolean> {
    override fun evaluate(securityResultFailed: Void?): Boolean {
        return authStateSource.read()
    }
}
