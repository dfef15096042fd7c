/*
 * Handles close by clearing the fragment navigator's entire back stack, leaving no earlier screen.
 */
package br.com.garnovel.feature_card_authentication.card_register.continue_register

class ContinueCloseAction(private val fragment: ContinueProcessFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.navigator.clearEntireStack()
    }
}
