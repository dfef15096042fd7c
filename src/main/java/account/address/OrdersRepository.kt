package account.address

import app.auth.RequestExecutor
import app.cancellation.ReasonCancellationModel
import app.cancellation.ReasonCancellationMapper
import app.service.BillingApi
import br.com.garnovel.data_remote.service.OrdersWebService
import cancel.CancelReasonUseCase
import cancel2.CancelOrderModel
import order.OrderDetails
import order.OrderItems
import order.OrderListStatus
import order.OrderSummaryModel
import order.Product
import order.UserOrder
import order2.UserOrderResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject

/**
 * Serves BillingApi by sending each request to OrdersWebService through the injected
 * RequestExecutor and wrapping the result in a cold Flow, so a request runs each time a flow is
 * collected. Despite their names, listInvoices fetches cancellation reasons, payInvoice sends an
 * order cancellation and listCharges loads a page of user orders.
 */
class OrdersRepository(
    val webService: OrdersWebService
) : BillingApi, KoinComponent {

    /**
     * Koin resolves this lazily on first use, and every web call in this class runs inside its
     * execute block.
     */
    val service by inject<RequestExecutor>()

    /**
     * Emits one list: the raw cancellation-reason response passed through
     * ReasonCancellationMapper.
     */
    override fun listInvoices(): Flow<List<ReasonCancellationModel>> = flow {
        emit(
            ReasonCancellationMapper.map(
                service.execute {
                    webService.getReasonCancellation()
                },
            )
        )
    }

    /**
     * Returns OrderDetailsFlow built with this repository, then orderNumber, then years, in that
     * order.
     */
    override fun findInvoice(
        years: Long,
        orderNumber: String,
    ): Flow<OrderDetails> = OrderDetailsFlow(
        this,
        orderNumber,
        years
    )

    /**
     * The three fields of params are copied into a CancelOrderModel, and whatever Boolean execute
     * returns for the request is emitted once.
     */
    override fun payInvoice(
        params: CancelReasonUseCase.Params
    ): Flow<Boolean> = flow {
        emit(
            service.execute {
                webService.putCancelOrder(
                    CancelOrderModel(
                        code = params.code,
                        reasonForCancellation = params.reasonForCancellation,
                        descriptionCancellation = params.descriptionCancellation
                    )
                )
            }
        )
    }

    /** A missing invoice reads as "". */
    override fun getReceipt(orderNumber: String): Flow<String> = flow {
        emit(
            service.execute {
                webService.getInvoice(orderNumber)
            } ?: "",
        )
    }

    /**
     * The paging arguments go to getUserOrder unchanged, and the response is turned into one
     * UserOrder.
     */
    override fun listCharges(
        first: Int,
        after: String?,
        before: String?,
        last: String?
    ): Flow<UserOrder> {
        return flow {
            val data: UserOrderResponse? = service.execute {
                webService.getUserOrder(first, after, before, last)
            }
            val orders = ArrayList<OrderSummaryModel>()
            // If the response or its items are null, no orders are added, yet a UserOrder is still
            // emitted.
            data?.items?.forEach { order ->
                val pickedUp = order.isWithdrawal
                val deliveries = ArrayList<OrderItems>()
                order.orderItems?.forEach { delivery ->
                    val statusCode = delivery.status
                    // Without a status code the delivery is still being processed
                    val status = if (statusCode != null) {
                        // The status label is "Retirado" only when isWithdrawal is exactly true;
                        // null and false both pass "".
                        OrderListStatus.findByCode(statusCode, if (pickedUp == true) "Retirado" else "")
                    } else {
                        OrderListStatus.PROCESSING
                    }
                    val products = ArrayList<Product>()
                    // A null products list gives a delivery with no products. Missing codes, image
                    // URLs and names become empty strings, a missing variation 0.
                    delivery.products?.forEach { product ->
                        products.add(
                            Product(
                                product.productCode ?: "",
                                product.idVariation ?: 0,
                                product.urlImage ?: "",
                                product.productName ?: ""
                            )
                        )
                    }
                    // A missing inner number becomes -1L.
                    deliveries.add(OrderItems(delivery.innerNumber ?: -1L, status, products.toList()))
                }
                // Missing number, date or status become "", and a null isWithdrawal counts as not
                // picked up.
                orders.add(
                    OrderSummaryModel(
                        order.generalNumber ?: "",
                        order.date ?: "",
                        order.status ?: "",
                        pickedUp == true,
                        deliveries.toList()
                    )
                )
            }
            // Page counters fall back to 0, so a null response emits an empty list with
            // currentPage, itemsTotal and pageTotal all 0.
            emit(
                UserOrder(
                    orders.toList(),
                    data?.currentPage ?: 0,
                    data?.itemsTotal ?: 0,
                    data?.pageTotal ?: 0
                )
            )
        }
    }
}
