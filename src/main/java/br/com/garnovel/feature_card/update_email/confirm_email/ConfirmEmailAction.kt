/*
 * Sealed set of intents for the email confirmation flow: events without data are singleton
 * objects, and the rest are data classes carrying the screen, GUIDs, code or typed text, so a when
 * over them can be exhaustive.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

sealed class ConfirmEmailAction {
    data class GetArguments(val screen: ConfirmEmailScreen) : ConfirmEmailAction()
    object ConfirmClicked: ConfirmEmailAction()
    object DismissDialog: ConfirmEmailAction()
    data class RegisterEmail(val biometricGuid: String, val screen: ConfirmEmailScreen): ConfirmEmailAction()
    object CloseClicked: ConfirmEmailAction()
    object ContinueClicked: ConfirmEmailAction()
    data class ShowBottomSheet(val screen: ConfirmEmailScreen): ConfirmEmailAction()
    data class ValidCodeEmail(val guid: String, val code: String): ConfirmEmailAction()
    object ClearCodeError : ConfirmEmailAction()
    object ResendCode: ConfirmEmailAction()

    data class ChangeInputText(val text: String): ConfirmEmailAction()

    object BackPressed : ConfirmEmailAction()

    /**
     * The callback lambda takes part in equals and hashCode, where it is compared by reference.
     */
    data class InitEmailConfirmation(
        val screen: ConfirmEmailScreen,
        val biometricGuid: String,
        val showErrorDialog: (String) -> Unit
    ) : ConfirmEmailAction()

}
