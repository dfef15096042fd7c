package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class SheetLabelComposable(
    private val sheet: InstallmentsBottomSheet,
    private val text: String,
    private val DEFAULT_FLAGS: Int
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Draws the captured text as a section title. Incoming flags are ignored, and the low bit
        // forces recomposition.
        sheet.SectionTitle(
            text,
            composer,
            DEFAULT_FLAGS or 1
        )
    }
}
