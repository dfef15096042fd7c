/*
 * Lists every input the phone-number screen can hand to PhoneNumberViewModel.handleAction. Because
 * the class is sealed, the handler's when covers each subtype, and each subtype carries only the
 * data its branch reads.
 */
package br.com.garnovel.feature_card_authentication.card_register.phone_number

import android.content.Context
import app.home.ViewCallbacks

sealed class PhoneNumberAction {
    /**
     * A null or empty value makes the handler store the current phone number under key instead.
     */
    data class SaveValueSharedPreferences(val key: String, val value: String?) :
        PhoneNumberAction()

    data class GetValueFromSharedPreferences(val screen: PhoneNumberScreen) : PhoneNumberAction()
    data class ConfigureFlowToolbar(val context: Context, val baseNavigation: ViewCallbacks) :
        PhoneNumberAction()

    data class ChangePhoneNumber(val number: String) : PhoneNumberAction()
    data class ChangeIsTextFocused(val isInputTextFocused: Boolean) : PhoneNumberAction()
    data class SendPhoneNumber(val screen: PhoneNumberScreen) : PhoneNumberAction()
    object ResendCode : PhoneNumberAction()
}
