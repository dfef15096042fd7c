/*
 * Sealed set of intents for the password card screen; PasswordCardViewModel.handleAction covers
 * all seven, and only ShowBottomSheet and ChangePinText carry data.
 */
package br.com.garnovel.feature_card_authentication.card_request.password_card

sealed class PasswordCardAction {

    object LoadCardRequestAction : PasswordCardAction()

    object ShowDialogAction : PasswordCardAction()

    data class ShowBottomSheet(val screen: PasswordCardScreen) : PasswordCardAction()

    object RequestNewCardAction : PasswordCardAction()

    object CloseScreenAction : PasswordCardAction()

    data class ChangePinText(val pinText: String) : PasswordCardAction()

    object ConfirmPasswordAction : PasswordCardAction()
}
