package app.balance2

import androidx.compose.runtime.Composer

internal class LabelContentWrapper(
    private val owner: BalanceDocumentDialog,
    private val text: String,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Ignores changed; bit 0 forces BalanceCard to recompose with the captured text.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val dialog = owner
        dialog.BalanceCard(text, composer, flags or 1)
    }
}
