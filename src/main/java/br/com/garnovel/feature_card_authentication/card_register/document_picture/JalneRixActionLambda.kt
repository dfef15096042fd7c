/*
 * Wraps a view-action callback as a no-argument function that sends ConfirmAction each time it is
 * called.
 */
package br.com.garnovel.feature_card_authentication.card_register.document_picture

private class JalneRixActionLambda(
    private val onAction: (JalneRixViewAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction.invoke(JalneRixViewAction.ConfirmAction)
    }
}
