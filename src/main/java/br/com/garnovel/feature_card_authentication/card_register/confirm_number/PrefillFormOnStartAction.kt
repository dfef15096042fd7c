/*
 * Passes the SMS data arguments to the view model's updateCardPhone, behaving the same as the
 * other prefill actions.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import sms.SendSmsDataModel

class PrefillFormOnStartAction(
    private val viewModel: ConfirmNumberViewModel,
    private val args: SendSmsDataModel
) : () -> Unit {
    override fun invoke() = viewModel.updateCardPhone(args)
}
