/*
 * Captures an id and two annotated strings, so the fragment's renderStatusHeader can later be
 * called as a composable with exactly these values.
 */
package app.countdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/**
 * Draws the status header with the captured arguments.
 */
class ScreenRecomposeLambda(
    private val fragment: ProcessFeedbackFragment,
    private val id: Int,
    private val defaultTimeout: AnnotatedString,
    private val message: AnnotatedString,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        fragment.renderStatusHeader(id, defaultTimeout, message)
    }
}
