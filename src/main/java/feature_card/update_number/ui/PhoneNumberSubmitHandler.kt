/*
 * Handles a submitted phone string in one of three ways: it sends an SMS for the state's input
 * phone, re-reads a stored value under a fixed key and feeds it to a fresh handler, or goes
 * straight to the confirm screen. The choice depends on whether the argument matches an accepted
 * phone form and whether it equals the state's inputPhone.
 */
package feature_card.update_number.ui

import android.text.TextUtils
import br.com.garnovel.feature_card.update_number.ReadPhoneNumberErrorHandler
import br.com.garnovel.feature_card.update_number.UpdateNumberAction
import br.com.garnovel.feature_card.update_number.UpdateNumberViewModel
import app.format.PhonePattern
import app.format.stripPhoneMask
import app.payment.flow.StringFlagUseCase
import card.callbacks.StatementView

class PhoneNumberSubmitHandler(
    private val viewModel: UpdateNumberViewModel
) : (String) -> Unit {

    override fun invoke(phone: String) {
        // Kotlin's infix or does not short-circuit, so both patterns and the digit check all run.
        // Any one passing marks the string valid, and so does the literal text null.
        val isValidPhone = PhonePattern.PHONE_NUMBER.matches(phone) or
            PhonePattern.PHONE_NUMBER_2.matches(phone) or
            TextUtils.isDigitsOnly(phone) or
            (phone == "null")

        if (isValidPhone) {
            // The SMS uses the state's inputPhone with its mask removed, not the argument. The
            // argument only decides which branch runs.
            if (phone != viewModel.state.inputPhone) {
                viewModel.dispatch(
                    UpdateNumberAction.SendSms(
                        phoneNumber = viewModel.state.inputPhone.stripPhoneMask()
                    )
                )
            } else {
                // Reads the stored value and runs this handler again with it
                viewModel.getPhoneUseCase.execute(
                    params = StringFlagUseCase.Params(
                        key = "br.com.garnovel.TemporaryGuid",
                        isMethodDefaultGetString = false
                    ),
                    onError = ReadPhoneNumberErrorHandler(
                        viewModel = viewModel,
                        phoneKey = "br.com.garnovel.TemporaryGuid"
                    ),
                    onSuccess = PhoneNumberSubmitHandler(viewModel)
                )
            }
            // Returning here keeps the confirm navigation below for strings that fail every check.
            return
        }

        // Uses the phone text as the guid when state holds none; hasChangePhone stays false here.
        // The cast throws if navigation is not a StatementView.
        (viewModel.navigation as StatementView).showConfirm(
            cellPhone = viewModel.state.inputPhone,
            guid = viewModel.state.guidFromSmsDataModel ?: phone,
            hasChangePhone = false
        )
    }
}
