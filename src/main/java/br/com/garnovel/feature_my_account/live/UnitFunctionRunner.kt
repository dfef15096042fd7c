/*
 * Adapts a lambda into a Function0 object that just runs it.
 */
package br.com.garnovel.feature_my_account.live

class UnitFunctionRunner(private val block: () -> Unit): Function0<Unit> {
    override fun invoke() {
        block()
    }
}
