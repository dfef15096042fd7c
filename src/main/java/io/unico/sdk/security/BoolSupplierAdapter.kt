/*
 * Adapts a BoolSource to BoolSupplier: transform ignores its argument and returns getBool().
 */
package io.unico.sdk.security

class BoolSupplierAdapter(private val boolSource: BoolSource) : BoolSupplier {
    override fun transform(securityResultFailed: Any?): Any {
        return boolSource.getBool()
    }
}
