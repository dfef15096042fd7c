/*
 * Gathers FAQ, survey, basic and income data, home and account summaries, card and invoice
 * details, and card password registration. Methods with relative paths (v2/faq, DadosBasicos,
 * DadosRenda) resolve against the client's base URL. The others carry absolute URLs built from
 * SYSTEM_PATH and bypass that base URL. Each reply is wrapped in GenericResponse.
 */
package br.com.garnovel.data_remote.service

import api.response.GenericResponse
import app.faq.AggregationFaqResponse
import app.card.CardDetailsResponse
import app.payment.dto.ExtractProductDetailResponse
import app.model.request.BiometryStatusResponse
import app.model.request.PasswordRequest
import account.home.MyAccountHomeResponse
import survey.GetSearchResponse
import api.income.IncomeDataResponse
import basic.remote.BasicDataResponse
import home.remote.HomeCardResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AggregationWebService {
    companion object {
        const val SYSTEM_PATH = "agregador/api"
    }

    @GET("v2/faq")
    suspend fun getAggregationFaq(): GenericResponse<AggregationFaqResponse>

    @GET("https://apigateway.retail.example/$SYSTEM_PATH/v2/cliente/pesquisa")
    suspend fun getSearch(): GenericResponse<GetSearchResponse>

    @GET("DadosBasicos")
    suspend fun getBasicData(): GenericResponse<BasicDataResponse>

    @GET("DadosRenda")
    suspend fun getIncomeData(): GenericResponse<IncomeDataResponse>

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/HomeGerenciamento/ObterHome")
    suspend fun getInvoiceStatus(): GenericResponse<HomeCardResponse>

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/HomeGerenciamento/v2/ObterHomeMinhaConta")
    suspend fun getMyAccountHome(): GenericResponse<MyAccountHomeResponse>

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/CartaoLoja/DetalhesCartao")
    suspend fun getCardDetails(): GenericResponse<CardDetailsResponse>

    /**
     * The date string fills {Date} in the path. The wrapped list is declared nullable, so callers
     * must handle a null list as well as an empty one.
     */
    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Fatura/BuscarDetalhesFatura/{Date}")
    suspend fun getMonthDetail(@Path("Date") date: String): GenericResponse<List<ExtractProductDetailResponse>?>

    /**
     * The password request is posted as the JSON body, and the reply is typed as
     * BiometryStatusResponse.
     */
    @POST(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Cliente/CadastrarSenha")
    suspend fun postCardRegisterPasswordData(@Body body: PasswordRequest): GenericResponse<BiometryStatusResponse>
}
