/*
 * Forwards each received SMS code to onResult; a null code is ignored and nothing is called.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import auth2.SmsReceiver

class SmsCodeListener(private val onResult: (String) -> Unit) : SmsReceiver.SmsListener {
    override fun onSmsCode(code: String?) = code?.let { onResult(it) } ?: Unit
}
