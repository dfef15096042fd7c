package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.compose.runtime.Composable

/**
 * The e-mail line of the confirmation screen, as a composable callable. Call it with invoke()
 * inside a composition.
 */
class EmailTextContentWrapper(
    private val screen: ConfirmEmailScreen,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        screen.EmailText(
            text
        )
    }
}
