package account.address

import extensions.toDouble
import extensions.toInt
import extensions.toIntValue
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
import util.EncoderUtils

/**
 * Cold flow: nothing is requested until it is collected, and every collection sends its own
 * request for this order number and store.
 */
class OrderDetailsFlow(
    private val repository: OrdersRepository,
    private val orderNumber: String,
    private val storeId: Long
) : Flow<OrderDetails> {

    /**
     * Emits exactly one fully built OrderDetails, and only after the whole response has been
     * mapped, so a collector never sees a partial value.
     */
    override suspend fun collect(collector: FlowCollector<OrderDetails>) {
        val executor = repository.requestExecutor
        // Mapping starts only after execute returns a response.
        val response = executor.execute {
            repository.webService.getOrderDetails(orderNumber, storeId)
        }

        // Absent fields never reach the model as null. Text falls back to "", collections fall
        // back to empty lists, and numbers and flags go through the shared conversion helpers. A
        // historic entry with no detail keeps historicDetail as null, while a present detail
        // without a branch code gets 1. Enum lookups take the first declared entry whose code
        // matches, so duplicate codes resolve to the earlier entry.
        val orderDetailData = OrderDetails(
            withdrawal = EncoderUtils.parseBoolean(response.withdrawal),
            originOrderCode = response.orderType.toInt(),
            orderNumber = response.magentoCode ?: "",
            deliveryDetail = DeliveryDetailModel(
                latitude = response.deliveryDetail?.latitude.toDouble(),
                longitude = response.deliveryDetail?.longitude.toDouble(),
                branchWorkingHours = response.deliveryDetail?.workingHours ?: "",
                branchPhone = response.deliveryDetail?.phone ?: "",
                branchName = response.deliveryDetail?.name ?: "",
                hasDeliveryLocation = EncoderUtils.parseBoolean(response.deliveryDetail?.location),
                purchaseDate = response.deliveryDetail?.purchaseDate ?: "",
                deliveryAddress = response.deliveryDetail?.deliveryAddress ?: "",
                branchAddress = response.deliveryDetail?.branchName ?: "",
                deliveryCep = response.deliveryDetail?.deliveryCep ?: ""
            ),
            allowsCancellation = EncoderUtils.parseBoolean(response.allowsCancellation),
            paymentDetail = PaymentDetail(
                // A missing or unknown code falls back to credit card
                paymentMethod = response.paymentDetail?.paymentMethod?.let { code ->
                    PaymentMethod.values().find { it.code == code.toInt() }
                } ?: PaymentMethod.CREDIT_CARD,
                paymentDescription = response.paymentDetail?.paymentDescription ?: "",
                installmentsNumber = response.paymentDetail?.installments.toIntValue(),
                orderValue = response.paymentDetail?.orderValue.toDouble(),
                productsValue = response.paymentDetail?.productsValue.toDouble(),
                shippingValue = response.paymentDetail?.shippingValue.toDouble(),
                pixCode64 = response.paymentDetail?.qrCode64Image ?: "",
                pixCode = response.paymentDetail?.codeCopyPaste ?: "",
                giftCardValue = response.paymentDetail?.giftCard.toDouble()
            ),
            orderItemDetailList = (response.items ?: emptyList()).map { data ->
                OrderItemDetail(
                    withdrawalCode = data.withdrawalCode ?: "",
                    havCode = data.havCode ?: "",
                    quantity = data.quantity.toIntValue(),
                    unityValue = data.unityValue.toDouble(),
                    productCode = data.productCode ?: 0L,
                    productCodeVariation = data.productCodeVariation.toIntValue(),
                    productName = data.productName ?: "",
                    nameVariation = data.nameVariation ?: "",
                    image = data.image ?: "",
                    ratingAvailable = EncoderUtils.parseBoolean(data.ratingAvailable),
                    ratingCode = data.ratingCode ?: "",
                    historicStatusList = (data.historicStatus ?: emptyList()).map { historic ->
                        HistoricStatusModel(
                            // A missing or unknown code falls back to processing
                            historicStatus = historic.historicStatus?.let { code ->
                                OrderStatus.values().find { it.code == code.toInt() }
                            } ?: OrderStatus.PROCESSING,
                            historicStatusDate = historic.historicStatusDate ?: "",
                            historicName = historic.statusName ?: "",
                            historicDetail = historic.historicDetail?.let { detail ->
                                HistoricDetailModel(
                                    keyInvoice = detail.invoiceKey,
                                    corporateName = detail.trackingCode,
                                    accessKey = detail.trackingLink,
                                    trackingCode = detail.idWithdrawal,
                                    trackingLink = detail.branchAddress,
                                    id_withdrawal = detail.branchName,
                                    branchCode = detail.branchCode ?: 1
                                )
                            }
                        )
                    }
                )
            }
        )
        // Single emission: a collector that wants newer status must collect again, which repeats
        // the request.
        collector.emit(orderDetailData)
    }
}
