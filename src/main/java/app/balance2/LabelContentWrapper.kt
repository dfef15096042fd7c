/*
 * Holds a dialog, a text and a flags value for later composition; invoke passes only the text on.
 */
package app.balance2

import androidx.compose.runtime.Composable

internal class LabelContentWrapper(
    private val owner: BalanceDocumentDialog,
    private val text: String,
    private val flags: Int
) {
    /**
     * Draws BalanceCard with the captured text.
     */
    @Composable
    operator fun invoke() {
        owner.BalanceCard(text)
    }
}
