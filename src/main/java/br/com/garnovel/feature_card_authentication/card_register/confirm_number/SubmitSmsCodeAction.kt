/*
 * Captures a code at construction and passes it to navigation.onMessage on each run.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.home.ViewCallbacks

class SubmitSmsCodeAction(private val navigation: ViewCallbacks, private val code: String) : () -> Unit {

    override fun invoke() {
        navigation.onMessage(code)
    }
}
