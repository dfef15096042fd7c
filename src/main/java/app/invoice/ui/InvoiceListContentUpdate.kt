/*
 * Captures an order card's inputs in a composable lambda object whose invoke hands them to
 * showOrderCard.
 */
package app.invoice.ui

import androidx.compose.runtime.Composable
import order.OrderItemDetail

internal class InvoiceListContentUpdate(
    private val items: List<OrderItemDetail>,
    private val title: String,
    private val onClick: () -> Unit,
    private val isExpanded: Boolean,
    private val isSelectable: Boolean,
    private val showDivider: Boolean,
    private val onItemClick: ((position: Int) -> Unit)?,
    private val flags: Int,
    private val flagsExtra: Int,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onItemClick is passed on as given, including null, whereas InvoiceListContent swaps null
        // for a no-op.
        showOrderCard(
            items = items,
            title = title,
            onClick = onClick,
            isExpanded = isExpanded,
            isSelectable = isSelectable,
            showDivider = showDivider,
            onItemClick = onItemClick,
        )
    }
}
