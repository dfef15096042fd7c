/*
 * Holds the confirm-number values: typed PIN, optional phone and errors, timer value and SMS
 * receiver.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import auth2.SmsReceiver

data class ConfirmPhoneNumberParams(
    val pinInputText: String,
    val codeError: Throwable?,
    val phone: String?,
    val error: Throwable?,
    val timer: Int,
    val smsReceiver: SmsReceiver
)
