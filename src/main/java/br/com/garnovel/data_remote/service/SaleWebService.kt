/*
 * Declares Retrofit calls for sales: the invoice by sale GUID, QR code payment data and
 * confirmation, purchase history, and hiring a service. Paths are relative to the Retrofit base
 * URL.
 */
package br.com.garnovel.data_remote.service

import purchase.PurchaseHistoryItem
import api.response.GenericResponse
import app.sale.GetDataQRCodeRequest
import app.sale.GetDataQRCodeResponse
import app.sale.PaymentConfirmationRequest
import app.sale.PaymentConfirmationResponse
import app.service2.HireRalviRixRequest
import app.service2.HireRalviRixResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SaleWebService {

    @GET("NotaFiscal/{guidVenda}")
    suspend fun getInvoice(@Path("guidVenda") guidSale: String): GenericResponse<String?>

    /**
     * Although its name starts with get, this is a POST that sends the request in the body.
     */
    @POST("Pagamento/ObterDadosQrCode")
    suspend fun getDataViaQRCode(@Body body: GetDataQRCodeRequest): GenericResponse<GetDataQRCodeResponse?>

    /**
     * All four filters are non-null Ints, so every request carries each of them.
     */
    @GET("v2/historico-compra")
    suspend fun getPurchaseHistoric(
        @Query("FormaPagamento") paymentMethod: Int,
        @Query("LocalCompra") purchaseLocal: Int,
        @Query("Mes") month: Int,
        @Query("Ano") year: Int
    ): GenericResponse<List<PurchaseHistoryItem>?>

    @POST("Pagamento/ConfirmacaoPagamentoQrCode")
    suspend fun postPaymentConfirmation(@Body body: PaymentConfirmationRequest): GenericResponse<PaymentConfirmationResponse?>

    @POST("Servico/ContratarProtecaoPremiada")
    suspend fun hireRalviRix(
        @Body body: HireRalviRixRequest
    ): GenericResponse<HireRalviRixResponse?>
}
