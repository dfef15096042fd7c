/*
 * Declares Retrofit calls for a user's orders: a filtered, paged list, the invoice, details,
 * cancellation and cancellation reasons. Paths are relative to the Retrofit base URL. Each method
 * returns the body type directly, so a non-2xx status is thrown as an HttpException rather than
 * returned in a GenericResponse.
 */
package br.com.garnovel.data_remote.service

import cancel2.CancelOrderModel
import data.cancellation.ReasonCancellationResponse
import order2.OrderDetailsResponse
import order2.UserOrderResponse
import api.response.GenericResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface OrdersWebService {

    /**
     * Retrofit leaves out any query parameter whose value is null. Passing null for a date or the
     * product name therefore sends the request without that filter, while page is always sent.
     */
    @GET("Pedido")
    suspend fun getUserOrder(
        @Query("Pagina") page: Int,
        @Query("DataInicio") startDate: String?,
        @Query("DataFim") endDate: String?,
        @Query("NomeProduto") productName: String?
    ): GenericResponse<UserOrderResponse?>

    @GET("Pedido/Nfe")
    suspend fun getInvoice(@Query("numeroPedido") orderNumber: String): GenericResponse<String?>

    @GET("Pedido/v2/Detalhes")
    suspend fun getOrderDetails(
        @Query("numeroPedido") orderNumber: String,
        @Query("numeroPedidoInterno") orderNumberInternal: Long
    ): GenericResponse<OrderDetailsResponse?>

    @PUT("Pedido/Cancelar")
    suspend fun putCancelOrder(@Body body: CancelOrderModel): GenericResponse<Boolean>

    @GET("MotivoCancelamento")
    suspend fun getReasonCancellation(): GenericResponse<List<ReasonCancellationResponse>?>
}
