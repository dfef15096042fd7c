/*
 * Lists the actions that UpdateEmailViewModel.dispatch handles; the two objects carry no data of
 * their own.
 */
package br.com.garnovel.feature_card.update_email

sealed class UpdateEmailAction {
    data class ValidateEmail(val inputEmail: String) : UpdateEmailAction()
    data class ShowBottomSheet(val screen: UpdateEmailScreen, val onClick: () -> Unit) : UpdateEmailAction()
    /**
     * The default key is the same text that EmailErrorHandler matches as a failure message.
     */
    data class GetValueFromSharedPreferences(val key: String = "br.com.garnovel.InputEmail") : UpdateEmailAction()

    object SubmitEmailAction : UpdateEmailAction()
    object ShowDialogAction : UpdateEmailAction()
}
