/*
 * Lazy-list item content that draws the dialog's BalanceCard for the string at the index; the
 * index must lie within items.
 */
package app.balance2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ItemRowLambda(
    private val items: List<String>,
    private val owner: BalanceDocumentDialog
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        owner.BalanceCard(items[index])
    }
}
