package br.com.garnovel.feature_card.update_number

import keyboard.SoftInputHelper

class ContinueClickAction(
    private val screen: UpdateNumberScreen,
    private val onAction: (UpdateNumberAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("new_phone_number", "continue")

        // With no context, hiding the keyboard is skipped; the action is still dispatched.
        screen.context?.let { SoftInputHelper(it).hideSoftInput() }

        onAction(UpdateNumberAction.GetValueFromSharedPreferences())
    }
}
