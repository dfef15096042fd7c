/*
 * Handles card terms, credit limits and limit-increase requests, password verification and change,
 * due-date eligibility, simulation and change, and the client contract. Most methods use absolute
 * URLs built from SYSTEM_PATH. getSearchLimits instead prefixes SYSTEM_PATH to a relative path
 * resolved against the client's base URL. Each reply is wrapped in GenericResponse, and some carry
 * only a Boolean or String.
 */
package br.com.garnovel.data_remote.service

import api.response.GenericResponse
import app.duedate.ChangeDueDateRequestModel
import app.limit.LimitIncreaseRequest
import app.model.limit.SearchTotalLimitResponse
import app.model.request.BiometryPasswordRequest
import app.model.request.BiometryStatusResponse
import api.reason.ReasonsResponse
import card.verification.VerifyCardPasswordRequest
import card.verification.VerifyCardPasswordResponse
import duedate.NextDueDatesResponse
import limits.SearchLimitsResponse
import situation.SituationInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CardWebService {
    companion object {
        const val SYSTEM_PATH = "cartaoloja/api"
    }

    @GET("https://apigateway.retail.example/$SYSTEM_PATH/Termo/tipo")
    suspend fun getTerms(@Query("tipo") type: String): GenericResponse<List<SituationInfo>>

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Limite/BuscarLimiteTotal")
    suspend fun getTotalLimit(): GenericResponse<SearchTotalLimitResponse>

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Limite/BuscarMotivosLimite")
    suspend fun getReasonsLimit(): GenericResponse<List<ReasonsResponse>>

    /**
     * This is the only method here whose path is relative, so its host comes from the client's
     * base URL.
     */
    @GET("$SYSTEM_PATH/Limite/BuscarLimitesCliente")
    suspend fun getSearchLimits(): GenericResponse<SearchLimitsResponse>

    /**
     * The increase request is posted as the JSON body, and the reply payload is a plain string.
     */
    @POST(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Limite/SolicitarAumentoLimite")
    suspend fun postRequestLimitIncrease(@Body body: LimitIncreaseRequest): GenericResponse<String>

    @POST(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Cliente/VerificarSenha")
    suspend fun postVerifyCardPasswordInManagement(
        @Body body: VerifyCardPasswordRequest
    ): GenericResponse<VerifyCardPasswordResponse>

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Vencimento/AptoAlterarVencimento")
    suspend fun getPermissionClient(): GenericResponse<Boolean>

    @PUT(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Vencimento/AlterarDiaDeVencimento")
    suspend fun putChangeDueDate(@Body body: ChangeDueDateRequestModel): GenericResponse<String>

    /**
     * The new day is substituted into the path, so newDay = 10 requests SimularVencimentos/10.
     */
    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Vencimento/SimularVencimentos/{novoDiaVencimento}")
    suspend fun getSimulationNextDueDates(
        @Path("novoDiaVencimento") newDay: Int
    ): GenericResponse<NextDueDatesResponse>

    @GET(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/CartaoLoja/BuscarContratoCliente")
    suspend fun getClientContract(): GenericResponse<String>

    @PUT(" https://apigatewaygerenciamento.retail.example/$SYSTEM_PATH/Cliente/AlterarSenha")
    suspend fun postCardChangePassword(@Body body: BiometryPasswordRequest): GenericResponse<BiometryStatusResponse>
}
