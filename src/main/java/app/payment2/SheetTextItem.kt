package app.payment2

import androidx.compose.runtime.Composable

internal class SheetTextItem(
    private val text: String,
    private val DEFAULT_FLAGS: Int
) {
    @Composable
    operator fun invoke() {
        // Shows the captured text as a summary note.
        summaryNote(text)
    }
}
