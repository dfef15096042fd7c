/*
 * Renders a fixed list of order summaries through the fragment's renderOrderList.
 */
package br.com.garnovel.feature_my_account.all_orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import order.OrderSummaryModel

class OrdersListItem(
    private val fragment: AllOrdersFragment,
    private val items: List<OrderSummaryModel>
) {
    /**
     * Renderiza a lista de pedidos com o filtro selecionado.
     */
    @Composable
    fun LazyItemScope.Render() {
        // The selected status is read from and written back to fragment.statusFilter, so a pick
        // changes the value the next render reads.
        val statusFilter = fragment.statusFilter.value

        fragment.renderOrderList(
            orders = items,
            selectedStatus = statusFilter,
            onStatusSelected = { fragment.statusFilter.value = it }
        )
    }
}
