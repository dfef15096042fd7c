/*
 * Restarts registration by sending the navigator to the card onboarding screen.
 */
package br.com.garnovel.feature_card_authentication.card_register.continue_register

class ContinueRestartRegisterAction(private val fragment: ContinueProcessFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.navigator.openOnboardingCard()
    }
}
