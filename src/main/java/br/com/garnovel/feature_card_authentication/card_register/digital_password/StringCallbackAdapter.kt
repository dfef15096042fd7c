/*
 * Forwards each string unchanged to the wrapped callback, adding no behavior.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class StringCallbackAdapter(private val callback: (String) -> Unit) : (String) -> Unit {

    override fun invoke(value: String) {
        callback.invoke(value)
    }
}
