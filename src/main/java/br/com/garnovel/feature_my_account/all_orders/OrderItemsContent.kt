/*
 * Renders one order card from the paged orders by index, passing the flags value unchanged to the
 * fragment's renderOrderCard.
 */
package br.com.garnovel.feature_my_account.all_orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import order.OrderSummaryModel

/**
 * Renderiza os itens paginados de pedidos.
 */
class OrderItemsContent(
    private val fragment: AllOrdersFragment,
    private val pagingItems: androidx.paging.compose.LazyPagingItems<OrderSummaryModel>,
    private val flags: Int
) {
    @Composable
    fun LazyItemScope.Render(index: Int) {
        // LazyPagingItems returns null for an item not loaded yet, and that null is passed on as
        // is.
        val orderModel = pagingItems[index]
        fragment.renderOrderCard(orderModel, flags)
    }
}
