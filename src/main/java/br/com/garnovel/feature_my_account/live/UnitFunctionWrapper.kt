/*
 * Wraps a callback as a Function0, which ClickableModifierFactory uses as onClick.
 */
package br.com.garnovel.feature_my_account.live

class UnitFunctionWrapper(private val callback: () -> Unit): Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
