/*
 * Wraps the onboarding view model's retry call as a no-argument callback.
 */
package br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information

class OnboardingRetryAction(private val onboarding: CardFacialBiometricsOnboarding) : () -> Unit {
    override fun invoke() {
        onboarding.viewModel.retry()
    }
}
