/*
 * Lists the actions that UpdateNumberViewModel.dispatch handles; the read action defaults to one
 * fixed key, so callers like ContinueClickAction can omit it.
 */
package br.com.garnovel.feature_card.update_number

sealed class UpdateNumberAction {
    object SubmitPhoneNumber : UpdateNumberAction()
    data class SendSms(val phoneNumber: String) : UpdateNumberAction()
    data class GetValueFromSharedPreferences(val key: String = "br.com.garnovel.InputPhoneNumber") :
        UpdateNumberAction()

    data class ChangePhoneNumber(val phoneNumber: String) : UpdateNumberAction()
}
