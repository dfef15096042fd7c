/*
 * Wraps the onboarding view model's goToNext call as a no-argument function, so it can be passed
 * anywhere a plain callback is expected.
 */
package br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information

class OnboardingGoToNextAction(private val onboarding: CardFacialBiometricsOnboarding) :
    () -> Unit {
    override fun invoke() {
        onboarding.viewModel.goToNext()
    }
}
