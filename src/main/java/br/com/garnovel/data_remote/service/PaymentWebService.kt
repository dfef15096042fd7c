/*
 * Declares Retrofit calls for the customer's credit balance and its documents, payment initiation
 * by consent, and boleto or Pix generation. Paths are relative to the Retrofit base URL.
 * postTalvaLia posts a new initiation. The status, authorization and cancel calls each address one
 * initiation by its consent id, sent as a path segment.
 */
package br.com.garnovel.data_remote.service

import balance.BalanceDocuments
import app.payment4.GetTalvaLiaResponse
import app.payment4.GetStatusTalvaLiaResponse
import app.payment4.PatchAuthorizationPaymentBankRequest
import app.payment4.PostTalvaLiaRequest
import app.payment4.PostTalvaLiaResponse
import app.payment.dto.GetBilletResponse
import app.payment.dto.GetPixInformationResponse
import app.payment.request.PaymentRequest
import api.response.GenericResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentWebService {

    @GET("CreditoCliente/Saldo")
    suspend fun getClientBalance(): GenericResponse<Double?>

    @GET("CreditoCliente/Documentos")
    suspend fun getClientBalanceDocuments(@Query("pagina") page: Int): GenericResponse<BalanceDocuments?>

    @GET("InicializadorPagamento/Detentores")
    suspend fun getTalvaLia(
        @Query("Nome") name: String,
        @Query("Pagina") page: Int
    ): GenericResponse<List<GetTalvaLiaResponse>?>

    @GET("InicializadorPagamento/{idConsentimento}")
    suspend fun getStatusTalvaLia(
        @Path("idConsentimento") idConsent: String
    ): GenericResponse<GetStatusTalvaLiaResponse?>

    @POST("InicializadorPagamento")
    suspend fun postTalvaLia(
        @Body talvaLiaRequest: PostTalvaLiaRequest
    ): GenericResponse<PostTalvaLiaResponse?>

    /**
     * Authorization and cancel are both PATCH requests. Authorization adds the Autorizacao segment
     * and a body, while cancel patches the bare consent path with no body.
     */
    @PATCH("InicializadorPagamento/Autorizacao/{idConsentimento}")
    suspend fun pathAuthorizationPayment(
        @Path("idConsentimento") idConsent: String,
        @Body patchAuthorizationPaymentBankRequest: PatchAuthorizationPaymentBankRequest
    ): GenericResponse<Boolean>

    @PATCH("InicializadorPagamento/{idConsentimento}")
    suspend fun pathCancelTalvaLia(
        @Path("idConsentimento") idConsent: String
    ): GenericResponse<Boolean>

    /**
     * Billet and Pix generation take the same PaymentRequest type. They differ only in endpoint
     * and response type.
     */
    @POST("Pagamento/GerarBoleto")
    suspend fun postPaymentBillet(@Body paymentRequest: PaymentRequest): GenericResponse<GetBilletResponse?>

    @POST("Pagamento/GerarPix")
    suspend fun postPaymentPix(@Body paymentRequest: PaymentRequest): GenericResponse<GetPixInformationResponse?>
}
