/*
 * Composable holder that captures the header arguments at construction and, when invoked, draws
 * the screen's header from them.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.compose.runtime.Composable

class ConfirmNumberButtonsContent(
    private val screen: ConfirmNumberScreen,
    private val titleRes: Int,
    private val subtitleRes: Int,
    private val progress: Int,
    private val onClose: () -> Unit,
    private val showProgress: Boolean,
    private val changedFlags: Int,
) {
    /**
     * The arguments cannot change after construction, so drawing the header with other values
     * needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // Draws the header with the captured arguments (changedFlags was Compose's).
        screen.ScreenHeader(titleRes, subtitleRes, progress, onClose, showProgress)
    }
}
