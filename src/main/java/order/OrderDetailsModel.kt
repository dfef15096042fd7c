/*
 * Immutable value that groups one order's delivery and payment details, its cancellation flag and
 * its item list.
 */
package order

data class OrderDetailsModel(
    val isWithdrawal: Boolean,
    val orderType: Int,
    val magentoCode: String,
    val deliveryDetail: DeliveryDetailModel,
    val allowsCancellation: Boolean,
    val paymentDetail: PaymentDetailModel,
    val items: List<OrderItemDetailModel>
)
