package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.compose.runtime.Composable

/**
 * The confirmation screen's content, as a composable callable. Call it with invoke() inside a
 * composition.
 */
class ScreenContentWrapper(
    private val screen: ConfirmEmailScreen,
    private val callback: (ConfirmEmailAction) -> Unit
) {
    @Composable
    operator fun invoke() = screen.ConfirmEmailContent(
        callback
    )
}
