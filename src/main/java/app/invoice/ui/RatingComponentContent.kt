package app.invoice.ui

import androidx.compose.runtime.Composer
import order.OrderStatus

class RatingComponentContent(
    private val title: String,
    private val description: String,
    private val orderStatus: OrderStatus?,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val value: Int,
    private val onValueChanged: (Int) -> Unit,
    private val rootId: Int,
    private val keyOffset: Int
) : Function2<Composer,Int,Unit> {

    override fun invoke(
        composer: Composer,
        _flag: Int
    ) {
        // Forwards the stored fields to showOrderStatus, with bit 0 of rootId set, so 2 becomes 3.
        OrderComposables.showOrderStatus(title,description,orderStatus,enabled,selected,value,onValueChanged,composer,rootId or 1,keyOffset)
    }
}
