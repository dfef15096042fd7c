/*
 * Fetches invoice header months, payment history, month details, and renegotiation offers, and
 * confirms a renegotiation. The two header and payment calls use absolute URLs; the rest resolve
 * against the client's base URL. The renegotiation methods return the same
 * RenegotiationDetailResponse for the best offer and for installment options.
 */
package br.com.garnovel.data_remote.service

import api.response.GenericResponse
import app.payment.dto.HeaderMonthDetailResponse
import app.payment.dto.HeaderMonthResponse
import app.renegotiation.ImplementRenegotiationRequest
import app.renegotiation.ImplementRenegotiationResponse
import app.renegotiation.RenegotiationDetailResponse
import app.payment3.PaymentHistoricResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AppInvoiceWebService {
    companion object {
        const val SYSTEM_PATH = "fatura/api"
    }

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/DocumentosReceber/BuscarCabecalhoFaturaMeses")
    suspend fun getHeaderMonths(): GenericResponse<List<HeaderMonthResponse>>

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/DocumentosReceber/BuscarPagamentos")
    suspend fun getPaymentHistoric(): GenericResponse<List<PaymentHistoricResponse>>

    /**
     * The date string replaces {Date} and is URL-encoded.
     */
    @GET("DocumentosReceber/BuscarDetalhesCabecalhoFaturaMeses/{Date}")
    suspend fun getHeaderMonthsDetail(@Path("Date") date: String): GenericResponse<HeaderMonthDetailResponse>

    @GET("Renegociacao/V2/MelhorOferta")
    suspend fun getBestOffer(): GenericResponse<RenegotiationDetailResponse>

    /**
     * Each value is converted with toString into its query parameter, so an entry of 150.5f is
     * sent as ValorEntrada=150.5, with its minimum and maximum bounds in ValorMinimoEntrada and
     * ValorMaximoEntrada.
     */
    @GET("Renegociacao/V2/OpcoesParcelamento")
    suspend fun getRenegotiationInstallmentOptions(
        @Query("ValorEntrada") firstValue: Float,
        @Query("ValorMinimoEntrada") minimumInputValue: Double,
        @Query("ValorMaximoEntrada") maximumInputValue: Double
    ): GenericResponse<RenegotiationDetailResponse>

    /**
     * The request object is sent as the JSON body of a POST.
     */
    @POST("Renegociacao/V2/Efetivar")
    suspend fun implementRenegotiation(
        @Body implementRenegotiationRequest: ImplementRenegotiationRequest
    ): GenericResponse<ImplementRenegotiationResponse>
}
