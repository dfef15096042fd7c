package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.compose.runtime.Composable

class ConfirmNumberContentLambda(
    private val screen: ConfirmNumberScreen,
    private val seconds: Int,
    private val isWhatsapp: Boolean,
    private val onIntent: (ConfirmNumberIntent) -> Unit,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // Draws the resend button with the captured arguments (changedFlags was Compose's).
        screen.ResendButtonContent(seconds, isWhatsapp, onIntent)
    }
}
