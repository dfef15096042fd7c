package app.balance2

import androidx.compose.runtime.Composable

/** Composable wrapper that draws one checked line of BalanceDocumentDialog with the captured text. */
internal class TitledSectionContent(
    private val owner: BalanceDocumentDialog,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        owner.BalanceCard(text)
    }
}
