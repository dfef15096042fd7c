package io.unico.sdk.security

class BoolSupplierAdapter(private val boolSource: BoolSource) : BoolSupplier<Void?, Boolean> {
    override fun evaluate(securityResultFailed: Void?): Boolean {
        return boolSource.read()
    }
}
