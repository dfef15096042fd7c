/*
 * Sends ChangeEmail on each edit, then at most one follow-up event, chosen against the
 * invalidEmail of the formState captured at construction.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import app.jalvonor.JalvoNorViewState

internal class EmailChangeHandler(
    private val onEvent: (JalvoNorEvent) -> Unit,
    private val formState: JalvoNorViewState
): (String) -> Unit {
    override fun invoke(email: String) {
        onEvent(JalvoNorEvent.ChangeEmail(email))
        // A match sends Empty; other blank text sends nothing further.
        when {
            email == formState.invalidEmail -> onEvent(JalvoNorEvent.Empty)
            email.isNotBlank() -> onEvent(JalvoNorEvent.ValidateEmail(email))
        }
    }
}
