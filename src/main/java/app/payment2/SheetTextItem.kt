package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class SheetTextItem(
    private val text: String,
    private val DEFAULT_FLAGS: Int
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Shows the captured text as a summary note. The low bit forces recomposition.
        summaryNote(text, composer, DEFAULT_FLAGS or 1)
    }
}
