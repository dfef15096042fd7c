/*
 * Wraps each typed email string in a ValidateEmail action and passes it to the action callback.
 */
package br.com.garnovel.feature_card.update_email

import kotlin.Unit

internal class EmailChangedAdapter(
    private val action: (UpdateEmailAction) -> Unit
) : (String) -> Unit {

    override fun invoke(email: String) {
        return action(UpdateEmailAction.ValidateEmail(email))
    }

}
