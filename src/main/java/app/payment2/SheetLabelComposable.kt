package app.payment2

import androidx.compose.runtime.Composable

internal class SheetLabelComposable(
    private val sheet: InstallmentsBottomSheet,
    private val text: String,
    private val DEFAULT_FLAGS: Int
) {
    @Composable
    operator fun invoke() {
        // Draws the captured text as a section title.
        sheet.SectionTitle(text)
    }
}
