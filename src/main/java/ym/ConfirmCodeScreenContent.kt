/*
 * Composable wrapper that renders the fragment's EmailCodeField using the text, change callback
 * and PinState given at construction; changed and defaults are only held as fields.
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment
import pin.PinState
import androidx.compose.runtime.Composable

class ConfirmCodeScreenContent(val fragment: AuthConfirmCodeEmailFragment, val text: String, val onTextChange: Function1<String, Unit>, val state: PinState, val changed: Int, val defaults: Int) {
    @Composable
    public operator fun invoke() {
        // Forwards the values captured at construction.
        fragment.EmailCodeField(text, onTextChange, state)
    }
}
