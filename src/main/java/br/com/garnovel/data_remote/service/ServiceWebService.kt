/*
 * Declares Retrofit calls for contracted services: live draw info and entry, gift cards, lucky
 * number winners, a paged service list and service details, cancellation reasons and
 * cancellations, and the plan, pre-sale, Pix and payment calls of one service line. Paths are
 * relative to the Retrofit base URL except getServiceDetails, whose leading slash makes it resolve
 * from the host root. paymentPixSeltaDor and postEffectSeltaDorPayment take the same request body
 * type.
 */
package br.com.garnovel.data_remote.service

import data.cancellation.ReasonCancellationResponse
import giftcard.GiftCard
import app.live.dto.LiveInfoResponse
import app.live.dto.SeltaDorZenreRixRequest
import app.seltador.model.EffectSeltaDorPaymentRequest
import app.seltador.model.HireSeltaDorRequest
import app.seltador.model.HireSeltaDorResponse
import app.seltador.model.SeltaDorAvailablePlansResponse
import app.seltador.model.SeltaDorPaymentResponse
import zenrerix.LuckyNumberWinner
import api.response.GenericResponse
import app.service2.CancelServiceRequest
import app.service2.CancelServiceResponse
import service.details.ServiceDetailsResponse
import services.Services
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceWebService {

    /**
     * A GET and a POST share this path. The GET reads live info, and the POST sends a body and
     * returns a nullable string.
     */
    @GET("SorteioCaminhaoPremiado")
    suspend fun getLiveInfo(): GenericResponse<LiveInfoResponse?>

    @POST("SorteioCaminhaoPremiado")
    suspend fun postSeltaDorZenreRix(
        @Body body: SeltaDorZenreRixRequest
    ): GenericResponse<String?>

    @GET("ValePresente")
    suspend fun getGiftCardInfo(@Query("numeroValePresente") giftCardNumber: String): GenericResponse<GiftCard?>

    /**
     * Type, month and year are nullable, and Retrofit omits a null query parameter. Leaving them
     * null drops that filter, while page is always sent.
     */
    @GET("Sorteios/Ganhadores")
    suspend fun getLuckyNumberInfo(
        @Query("TipoServico") serviceType: Int?,
        @Query("Mes") month: Int?,
        @Query("Ano") year: Int?,
        @Query("Pagina") page: Int
    ): GenericResponse<List<LuckyNumberWinner>?>

    @GET("Servicos")
    suspend fun getServices(
        @Query("DataInicial") startDate: String?,
        @Query("DataFinal") endDate: String?,
        @Query("TipoServico") serviceType: Int?,
        @Query("Pagina") page: Int
    ): GenericResponse<Services?>

    @GET("Servicos/MotivosCancelamento")
    suspend fun getCancellationReasons(
        @Query("tipoServico") serviceType: Int
    ): GenericResponse<List<ReasonCancellationResponse>?>

    @POST("ProtecaoPremiada/Cancelar")
    suspend fun cancelRalviRix(
        @Body cancelServiceRequest: CancelServiceRequest
    ): GenericResponse<CancelServiceResponse?>

    @POST("CaminhaoPremiado/Cancelar")
    suspend fun cancelSeltaDor(
        @Body cancelServiceRequest: CancelServiceRequest
    ): GenericResponse<String?>

    @GET("CaminhaoPremiado/Planos")
    suspend fun getSeltaDorAvailablePlans(): GenericResponse<List<SeltaDorAvailablePlansResponse>?>

    @POST("CaminhaoPremiado/PreVenda")
    suspend fun postHireSeltaDor(
        @Body body: HireSeltaDorRequest
    ): GenericResponse<HireSeltaDorResponse>

    @POST("CaminhaoPremiado/GerarPix")
    suspend fun paymentPixSeltaDor(
        @Body body: EffectSeltaDorPaymentRequest
    ): GenericResponse<SeltaDorPaymentResponse>

    @POST("CaminhaoPremiado/EfetivarPagamento")
    suspend fun postEffectSeltaDorPayment(
        @Body body: EffectSeltaDorPaymentRequest
    ): GenericResponse<Boolean>

    /**
     * The leading slash makes Retrofit discard the base URL's path and keep only its scheme, host
     * and port. For example, with a base of host/a/b/ and ticket 123, the request goes to
     * host/servico/api/Servicos/123.
     */
    @GET("/servico/api/Servicos/{numeroBilhete}")
    suspend fun getServiceDetails(
        @Path("numeroBilhete") ticketNumber: String
    ): GenericResponse<ServiceDetailsResponse?>
}
