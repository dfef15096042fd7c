/*
 * Wraps a dispatcher as a no-argument callback that sends Continue, which calls navigation's
 * onSubmit.
 */
package br.com.garnovel.feature_card_authentication.card_request.home

class ContinueClickAction(
    private val action: (CardRequestHomeViewAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        action(CardRequestHomeViewAction.Continue)
    }
}
