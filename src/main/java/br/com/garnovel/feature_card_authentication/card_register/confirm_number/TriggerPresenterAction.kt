/*
 * Leaves the flow through the store's navigation; ResendSmsAction sets it as the toolbar close
 * action.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class TriggerPresenterAction(private val store: ConfirmNumberViewModel) : () -> Unit {

    override fun invoke() {
        store.navigation.exitFlow()
    }
}
