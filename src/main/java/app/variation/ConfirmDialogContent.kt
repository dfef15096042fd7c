/*
 * Composes a ProductCard from the five captured values, which fill its parameters by position:
 * title, message, confirm text, cancel text, then onConfirm.
 */
package app.variation

import androidx.compose.runtime.Composable

class ConfirmDialogContent(
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val cancelText: String,
    private val onConfirm: () -> Unit,
) {
    /**
     * Passes the captured values through unchanged.
     */
    @Composable
    operator fun invoke() {
        ProductCard(
            title,
            message,
            confirmText,
            cancelText,
            onConfirm,
        )
    }
}
