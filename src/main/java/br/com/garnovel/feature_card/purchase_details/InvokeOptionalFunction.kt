/*
 * Wraps a nullable function so invoking it does nothing when null.
 */
package br.com.garnovel.feature_card.purchase_details

internal class InvokeOptionalFunction(
    private val function: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        function?.invoke()
    }
}
