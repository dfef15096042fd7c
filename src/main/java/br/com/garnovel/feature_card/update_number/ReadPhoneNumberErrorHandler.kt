/*
 * Falls back to the phone number the user typed, with its mask stripped, when the stored one can't
 * be read; phoneKey decides whether the SMS is sent again or the confirmation screen opens.
 */
package br.com.garnovel.feature_card.update_number

import app.format.stripPhoneMask

/**
 * Runs when the phone number stored under [phoneKey] could not be read.
 */
class ReadPhoneNumberErrorHandler(
    private val viewModel: UpdateNumberViewModel,
    private val phoneKey: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Only the input-phone key resends the SMS; any other key goes to confirmation.
        when (phoneKey) {
            "br.com.garnovel.InputPhoneNumber" -> {
                viewModel.dispatch(
                    UpdateNumberAction.SendSms(
                        viewModel.state.inputPhone.stripPhoneMask()
                    )
                )
            }

            else -> {
                // Without a stored guid nothing happens.
                viewModel.state.guidFromSmsDataModel?.let {
                    viewModel.navigation.showConfirm(
                        cellPhone = viewModel.state.inputPhone.stripPhoneMask(),
                        guid = it,
                        hasChangePhone = false
                    )
                }
            }
        }
    }
}
