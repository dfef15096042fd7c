package br.com.garnovel.data_remote.service

import resend.ResendRequest
import api.response.GenericResponse
import hd.SendRequestDataRequest
import hd.SendRequestDataResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * All three posts return SendRequestDataResponse, and the full and simplified submissions share
 * one request type.
 */
interface RequestWebService {

    @POST("ReenviarSolicitacao")
    suspend fun postResendRequest(@Body body: ResendRequest): GenericResponse<SendRequestDataResponse>

    @POST("SalvarSolicitacao")
    suspend fun postSendRequest(@Body body: SendRequestDataRequest): GenericResponse<SendRequestDataResponse>

    @POST("SolicitacaoSimplificada")
    suspend fun postSendRequestSimplified(@Body body: SendRequestDataRequest): GenericResponse<SendRequestDataResponse>
}
