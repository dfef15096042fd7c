/*
 * Defines the closed set of actions the confirm-number flow can dispatch, so an exhaustive `when`
 * over it needs a branch per subclass. GetArguments, SetTimer, ResendSms and ShowBottomSheet carry
 * the screen instance, so a handler can call back into it.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import com.artech.eaplic.garnovel.R

sealed class ConfirmPhoneNumberAction {
    object Close : ConfirmPhoneNumberAction()
    data class GetArguments(val screen: ConfirmPhoneNumberScreen) : ConfirmPhoneNumberAction()
    data class ChangeInputText(val text: String) : ConfirmPhoneNumberAction()
    data class SetTimer(val screen: ConfirmPhoneNumberScreen) : ConfirmPhoneNumberAction()
    data class ValidSms(val guid: String) : ConfirmPhoneNumberAction()
    data class ResendSms(val screen: ConfirmPhoneNumberScreen) : ConfirmPhoneNumberAction()
    data class UpdatePhoneNumber(val successScreenTitle: String) : ConfirmPhoneNumberAction()
    object Confirm : ConfirmPhoneNumberAction()
    /**
     * Each text field defaults to a string resource id and buttonEvent defaults to
     * "another_phone", so a caller need only pass the screen and onButtonPressed.
     */
    data class ShowBottomSheet(
        val screen: ConfirmPhoneNumberScreen,
        val titleText: Int = R.string.change_number_text,
        val textInformation: Int = R.string.wrong_phone_number_instruction,
        val buttonText: Int = R.string.wrong_phone_phone_register,
        val buttonEvent: String = "another_phone",
        val onButtonPressed: Function0<Unit>
    ) : ConfirmPhoneNumberAction()
    object Dismiss : ConfirmPhoneNumberAction()
}
