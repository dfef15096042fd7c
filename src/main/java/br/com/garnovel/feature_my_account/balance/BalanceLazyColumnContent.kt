/*
 * Fills a lazy list with a balance statement: a leading spacer, one WalletEntry per paged document
 * or a single fallback item when there are none, then a trailing loader slot. As a function of
 * LazyListScope, it can serve as a lazy list's content block, reading the paging items each time
 * it runs.
 */
package br.com.garnovel.feature_my_account.balance

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import balance.BalanceDocumentsModel
import app.balance2.ListItemLambdas
import app.format.DateUtils
import app.format.asCurrency
import ui.text.TransactionType
import ui.text.WalletEntry

class BalanceLazyColumnContent(
    private val pagingItems: LazyPagingItems<BalanceDocumentsModel>?,
    private val screen: BalanceExtractScreen,
    private val index: Int,
    private val onItemClick: (BalanceAction) -> Unit,
    private val showLoader: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With no paging items nothing is emitted, not even the spacer.
        pagingItems ?: return
        
        scope.item(content = ListItemLambdas.spacerItemLambda)
        
        val itemCount = pagingItems.itemCount
        val scr = screen
        if (itemCount != 0) {
            scope.items(itemCount) { i ->
                val item = pagingItems[i]
                
                // The status holds the character code of the type's letter. A missing item (a
                // placeholder) or status 0 is matched as an empty status.
                var status: String? =
                    if (item == null || item.status == 0) null else item.status.toChar().toString()
                if (status == null) status = ""
                
                // Unknown status codes fall back to ENTRY
                var result: TransactionType = TransactionType.ENTRY
                // The first entry whose code matches wins.
                for (v in TransactionType.entries) {
                    if (v.code == status) {
                        result = v
                        break
                    }
                }

                // The due date is shown only when present and parsed; otherwise null is passed, as
                // is every field of a placeholder row. The click handler is remembered on its
                // three inputs, so it is rebuilt only when one of them changes.
                WalletEntry(
                    Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 4.dp
                    ),
                    item?.dueDate?.let { DateUtils.parseDate(it) }?.let { DateUtils.formatDate(it) },
                    item?.documentType,
                    item?.let { it.balance.asCurrency() },
                    result,
                    onClick = remember(result, onItemClick, scr) { TypeDocumentSelector(result, onItemClick, scr) }
                )
            }
        } else {
            // An empty list shows one fallback item built from the screen and index.
            scope.item { BalanceItemContent(scr, index)() }
        }
        
        // This item is always added, but it draws a loading entry only while showLoader is true.
        scope.item {
            if (showLoader) {
                WalletEntry(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), loading = true)
            }
        }
    }
}
