package app.balance2

import androidx.compose.runtime.Composer

/** Composable wrapper that delegates to BalanceDocumentDialog.EventHandlerForBalance. */
internal class TitledSectionContent(
    private val owner: BalanceDocumentDialog,
    private val text: String,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored; setting bit 0 of the captured flags forces the
     * handler to recompose.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val dialog = owner
        dialog.EventHandlerForBalance(flags or 1, composer, text)
    }
}
