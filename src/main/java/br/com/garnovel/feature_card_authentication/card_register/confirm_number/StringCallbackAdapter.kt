/*
 * Adapts an SmsReceiver listener to a String callback and drops null codes, so the callback gets
 * only text.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import auth2.SmsReceiver

class StringCallbackAdapter(private val callback: (String) -> Unit) : SmsReceiver.SmsListener {

    override fun onSmsCode(code: String?) {
        if (code != null) {
            callback(code)
        }
    }
}
