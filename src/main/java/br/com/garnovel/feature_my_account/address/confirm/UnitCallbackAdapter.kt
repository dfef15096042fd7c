/*
 * Wraps a no-argument callback as a function object whose invoke just calls it.
 */
package br.com.garnovel.feature_my_account.address.confirm

class UnitCallbackAdapter(
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
