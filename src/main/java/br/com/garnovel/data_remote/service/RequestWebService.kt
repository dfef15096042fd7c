/*
 * Declares Retrofit POSTs that resend, save or submit a simplified request, all answered with
 * GenericResponse of SendRequestDataResponse. The save and simplified calls take the same body
 * type and differ only in endpoint.
 */
package br.com.garnovel.data_remote.service

import api.request.ResendRequest
import api.response.GenericResponse
import hd.SendRequestDataRequest
import hd.SendRequestDataResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RequestWebService {

    @POST("ReenviarSolicitacao")
    suspend fun postResendRequest(@Body resendRequest: ResendRequest): GenericResponse<SendRequestDataResponse>

    @POST("SalvarSolicitacao")
    suspend fun postSendRequest(@Body sendRequest: SendRequestDataRequest): GenericResponse<SendRequestDataResponse>

    @POST("SolicitacaoSimplificada")
    suspend fun postSendRequestSimplified(@Body sendRequest: SendRequestDataRequest): GenericResponse<SendRequestDataResponse>
}
