/*
 * Passes the SMS data to updateCardPhone, just as submitSmsData does, without changing state.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import sms.SendSmsDataModel

internal fun ConfirmNumberViewModel.submitSmsDataAgain(smsDataModel: SendSmsDataModel) {
    updateCardPhone(smsDataModel)
}
