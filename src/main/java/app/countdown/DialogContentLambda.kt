/*
 * Holds the arguments for one card, so the fragment's renderCard can later be called as a
 * composable with exactly these values.
 */
package app.countdown

import androidx.compose.runtime.Composable

/**
 * Draws the card with the captured arguments.
 */
class DialogContentLambda(
    private val fragment: ProcessFeedbackFragment,
    private val title: String,
    private val icon: String,
    private val message: String,
    private val colors: Boolean,
    private val showDialog: () -> Unit,
    private val changed: Int,
    private val changed1: Int
) {
    @Composable
    operator fun invoke() {
        fragment.renderCard(title, icon, message, colors, showDialog)
    }
}
