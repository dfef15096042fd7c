/*
 * Composable function object that binds the screen, selectedIndex and action callback, so calling
 * it with no arguments renders the resend-code button.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import androidx.compose.runtime.Composable

class ScreenContentComposable(
    private val screen: ConfirmPhoneNumberScreen,
    private val selectedIndex: Int,
    private val onAction: (ConfirmPhoneNumberAction) -> Unit
) {

    @Composable
    operator fun invoke() {
        screen.renderResendCodeButton(selectedIndex, onAction)
    }
}
