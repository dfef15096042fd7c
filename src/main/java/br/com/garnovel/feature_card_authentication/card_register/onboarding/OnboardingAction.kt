/*
 * Actions handled by OnboardingViewModel.dispatch; the two that carry a screen use it to read
 * arguments or to build the bottom-sheet callback.
 */
package br.com.garnovel.feature_card_authentication.card_register.onboarding

sealed class OnboardingAction {
    data class ShowBottomSheet(val screen: OnboardingCardScreen) : OnboardingAction()
    data class GetArgument(val screen: OnboardingCardScreen) : OnboardingAction()
    object ConfirmAction : OnboardingAction()
    object NavigateNextAction : OnboardingAction()
    object StartAction : OnboardingAction()
}
