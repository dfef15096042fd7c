/*
 * Renders an order group inside a column: a request-number header that toggles expansion, then one
 * row per order item with dividers between rows. The constructor captures every input, and invoke
 * draws them as column content.
 */
package app.invoice.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.addresses.RequestNumberRow
import app.theme2.AppColorsLocal
import order.OrderItemDetail

internal class InvoiceListContent(
    private val title: String,
    private val onClick: () -> Unit,
    private val isExpanded: Boolean,
    private val flags: Int,
    private val items: List<OrderItemDetail>,
    private val onItemClick: ((Int) -> Unit)?,
    private val isSelectable: Boolean,
    private val showDivider: Boolean,
) : Function3<ColumnScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer?,
        changed: Int,
    ) {
        val lastIndex = items.lastIndex
        RequestNumberRow(
            requestNumber = title,
            onClick = onClick,
            isExpanded = isExpanded,
        )
        // Each item's historicStatus must be non-empty, because last() throws on an empty list;
        // the price shown is the value of the latest entry.
        items.forEachIndexed { index, orderItem ->
            val price = orderItem.historicStatus.last().value
            // A null onItemClick becomes a no-op, so each row gets a callback; position is the
            // item's list index.
            showOrderStatus(
                imageUrl = orderItem.image,
                productName = orderItem.productName,
                value = price,
                isSelectable = isSelectable,
                showDivider = showDivider,
                position = index,
                onItemClick = onItemClick ?: {}
            )
            // Dividers go only between rows. With three items, lastIndex is 2, so dividers follow
            // indexes 0 and 1; an empty list shows just the header.
            if (index != lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppColorsLocal.current.primary.dark,
                    thickness = 1.dp
                )
            }
        }
    }
}
