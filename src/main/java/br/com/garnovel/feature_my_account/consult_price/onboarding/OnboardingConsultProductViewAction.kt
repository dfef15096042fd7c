/*
 * Each action carries the data the view model needs to handle it: the screen instance, the store
 * string for scanning, or the card flag.
 */
package br.com.garnovel.feature_my_account.consult_price.onboarding

/**
 * Events the screen dispatches to OnboardingViewModel through handleAction.
 */
sealed class OnboardingConsultProductViewAction {
    data class GetArguments(val screen: OnboardingConsultProductScreen) : OnboardingConsultProductViewAction()
    data class GoToBarcodeScanner(val storeInfo: String) : OnboardingConsultProductViewAction()
    data class ShowQRCodeOnboarding(val showCard: Boolean) : OnboardingConsultProductViewAction()
}
