package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import app.jalvonor.JalvoNorViewState

internal class VerifyEmailAction(
    private val store: JalvoNorViewModel
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless the store's current state is an
        // JalvoNorViewState.
        val email = (store.currentState as JalvoNorViewState).email
        store.handleAction(JalvoNorEvent.VerifyEmail(email, true))
    }
}
