/*
 * Describes one order status history entry: an OrderStatus with its date, name and optional
 * detail.
 */
package order

data class HistoricStatusModel(
    val historicStatus: OrderStatus,
    val historicStatusDate: String,
    val statusName: String,
    val historicDetail: HistoricDetailModel?
)
