package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.compose.runtime.Composable

class ConfirmNumberLayoutLambda(
    private val screen: ConfirmNumberScreen,
    private val seconds: Int,
    private val isWhatsapp: Boolean,
    private val onIntent: (ConfirmNumberIntent) -> Unit,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // Draws the resend section with the captured arguments (changedFlags was Compose's).
        screen.ResendSection(seconds, isWhatsapp, onIntent)
    }
}
