/*
 * Stores the inputs for a rating row: title, description, OrderStatus, enabled and selected flags,
 * the current value and a change callback. Invoking the object inside composition renders the row
 * from these.
 */
package app.invoice.ui

import androidx.compose.runtime.Composable
import order.OrderStatus

class RatingComponentContent(
    private val title: String,
    private val description: String,
    private val orderStatus: OrderStatus,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val value: Int,
    private val onValueChanged: (Int) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Forwards the stored fields to showOrderStatus.
        showOrderStatus(title,description,orderStatus,enabled,selected,value,onValueChanged)
    }
}
