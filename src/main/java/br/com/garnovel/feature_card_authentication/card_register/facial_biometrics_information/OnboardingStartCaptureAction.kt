package br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information

import app.biometric.facial.TutorialMode

/**
 * The flags are read on each invoke, not captured when the action is built.
 */
class OnboardingStartCaptureAction(private val onboarding: CardFacialBiometricsOnboarding) :
    () -> Unit {
    override fun invoke() {
        // Capture starts right away when requested or for the UNICO flow; otherwise navigate on
        if (onboarding.startCaptureDirectly || onboarding.tutorialMode == TutorialMode.UNICO) {
            onboarding.startCapture()
        } else {
            onboarding.navigator.navigateNext()
        }
    }
}
