/*
 * Passes the SMS data to updateCardPhone without changing the screen state.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import sms.SendSmsDataModel

internal fun ConfirmNumberViewModel.submitSmsData(smsDataModel: SendSmsDataModel) {
    updateCardPhone(smsDataModel)
}
