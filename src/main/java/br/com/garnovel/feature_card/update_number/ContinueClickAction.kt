/*
 * Acts as a no-argument click callback that logs the continue tap, hides the keyboard, then
 * requests the stored phone number.
 */
package br.com.garnovel.feature_card.update_number

import app.fragments.hideKeyboard

class ContinueClickAction(
    private val screen: UpdateNumberScreen,
    private val onAction: (UpdateNumberAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("new_phone_number", "continue")

        screen.hideKeyboard()

        onAction(UpdateNumberAction.GetValueFromSharedPreferences())
    }
}
