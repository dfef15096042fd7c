/*
 * Fetches one order's details from the remote service and maps the nullable response into an
 * OrderDetails model. The class is a cold Flow: every call to collect sends its own request
 * through the repository's service executor, converts the payload and emits the single result.
 * Delivery and payment data each become one model, every item becomes an OrderItemDetail and each
 * of its historic entries becomes a HistoricStatusModel. Payment and status codes are resolved
 * against the PaymentMethod and OrderStatus enums. The instance keeps no state between collections
 * beyond its constructor arguments.
 */
package account.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import order.DeliveryDetailModel
import order.HistoricDetailModel
import order.HistoricStatusModel
import order.OrderDetails
import order.OrderItemDetail
import order.OrderStatus
import order.PaymentDetail
import order.PaymentMethod

/**
 * The order number and store id are fixed at construction, so every collection of one instance
 * asks for the same order. Fetching a different order needs a new instance.
 */
class OrderDetailsFlow(
    private val repository: OrdersRepository,
    private val orderNumber: String,
    private val storeId: Long
) : Flow<OrderDetails> {

    /**
     * Suspends until the request finishes and emits at most one value per collection. Nothing is
     * emitted before the response is available.
     */
    override suspend fun collect(collector: FlowCollector<OrderDetails>) {
        val executor = repository.service
        // The web service call runs inside the executor's block rather than being called directly,
        // and its result is treated as nullable. When the whole response is null, every field
        // below takes its default and items is an empty list.
        val response = executor.execute {
            repository.webService.getOrderDetails(orderNumber, storeId)
        }

        // Absent fields never reach the model as null. Text falls back to "", numbers to 0,
        // flags to false and collections to empty lists. A historic entry with no detail keeps
        // historicDetail as null, while a present detail without a branch code gets 1. Enum
        // lookups take the first declared entry whose code matches, so duplicate codes resolve to
        // the earlier entry.
        val orderDetailData = OrderDetails(
            isWithdrawal = response?.isWithdrawal ?: false,
            orderType = response?.orderType ?: 0,
            magentoCode = response?.magentoCode ?: "",
            deliveryDetail = DeliveryDetailModel(
                latitude = response?.deliveryDetail?.latitude ?: 0.0,
                longitude = response?.deliveryDetail?.longitude ?: 0.0,
                workingHours = response?.deliveryDetail?.workingHours ?: "",
                phone = response?.deliveryDetail?.phone ?: "",
                name = response?.deliveryDetail?.name ?: "",
                location = response?.deliveryDetail?.location ?: false,
                purchaseDate = response?.deliveryDetail?.purchaseDate ?: "",
                deliveryAddress = response?.deliveryDetail?.deliveryAddress ?: "",
                branchName = response?.deliveryDetail?.branchName ?: "",
                deliveryCep = response?.deliveryDetail?.deliveryCep ?: ""
            ),
            allowsCancellation = response?.allowsCancellation ?: false,
            paymentDetail = PaymentDetail(
                // A missing or unknown code falls back to credit card
                paymentMethod = response?.paymentDetail?.paymentMethod?.let { code ->
                    PaymentMethod.values().find { it.code == code }
                } ?: PaymentMethod.CREDIT_CARD,
                paymentDescription = response?.paymentDetail?.paymentDescription ?: "",
                installments = response?.paymentDetail?.installments ?: 0,
                orderValue = response?.paymentDetail?.orderValue ?: 0.0,
                productsValue = response?.paymentDetail?.productsValue ?: 0.0,
                shippingValue = response?.paymentDetail?.shippingValue ?: 0.0,
                qrCode64Image = response?.paymentDetail?.qrCode64Image ?: "",
                codeCopyPaste = response?.paymentDetail?.codeCopyPaste ?: "",
                giftCard = response?.paymentDetail?.giftCard ?: 0.0
            ),
            items = (response?.items ?: emptyList()).map { data ->
                OrderItemDetail(
                    withdrawalCode = data.withdrawalCode ?: "",
                    havCode = data.havCode ?: "",
                    quantity = data.quantity ?: 0,
                    unityValue = data.unityValue ?: 0.0,
                    productCode = data.productCode ?: 0L,
                    productCodeVariation = data.productCodeVariation ?: 0,
                    productName = data.productName ?: "",
                    nameVariation = data.nameVariation ?: "",
                    image = data.image ?: "",
                    isRatingAvailable = data.isRatingAvailable ?: false,
                    ratingCode = data.ratingCode ?: "",
                    historicStatus = (data.historicStatus ?: emptyList()).map { historic ->
                        HistoricStatusModel(
                            // A missing or unknown code falls back to processing
                            historicStatus = historic.historicStatus?.let { code ->
                                OrderStatus.values().find { it.code == code }
                            } ?: OrderStatus.PROCESSING,
                            historicStatusDate = historic.historicStatusDate ?: "",
                            statusName = historic.statusName ?: "",
                            historicDetail = historic.historicDetail?.let { detail ->
                                HistoricDetailModel(
                                    invoiceKey = detail.invoiceKey,
                                    trackingCode = detail.trackingCode,
                                    trackingLink = detail.trackingLink,
                                    idWithdrawal = detail.idWithdrawal,
                                    branchAddress = detail.branchAddress,
                                    branchName = detail.branchName,
                                    branchCode = detail.branchCode ?: 1
                                )
                            }
                        )
                    }
                )
            }
        )
        // The value is emitted only after the whole model is built, so a collector never receives
        // a partly mapped order. Returning afterwards completes the flow.
        collector.emit(orderDetailData)
    }
}
