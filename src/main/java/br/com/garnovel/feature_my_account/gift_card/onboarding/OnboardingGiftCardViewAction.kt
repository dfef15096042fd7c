/*
 * Closed set of button actions, matched exhaustively by renderContent's when.
 */
package br.com.garnovel.feature_my_account.gift_card.onboarding

internal sealed class OnboardingGiftCardViewAction {
    object NavigateToGiftCard : OnboardingGiftCardViewAction()
    object DismissOnboarding : OnboardingGiftCardViewAction()
}
