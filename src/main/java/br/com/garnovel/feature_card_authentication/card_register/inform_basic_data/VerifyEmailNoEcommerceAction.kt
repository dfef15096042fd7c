/*
 * Casts the store's current state to JalvoNorViewState, throwing otherwise, and sends its email as
 * VerifyEmail with consultEcommerce false.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import app.jalvonor.JalvoNorViewState

internal class VerifyEmailNoEcommerceAction(
    private val store: JalvoNorViewModel
) : () -> Unit {
    override fun invoke() {
        val email = (store.currentState as JalvoNorViewState).email
        store.handleAction(JalvoNorEvent.VerifyEmail(email, false))
    }
}
