/*
 * Declares two Retrofit form-encoded POST calls on the captcha service: one sends user, token,
 * name, cpf and birth date for an AppKeyResponse, the other sends user and pass for a
 * CredentialResponse. Both suspend and return ApiResult.
 */
package br.com.rentalia.liveness3d.data.remote.api

import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyResponse
import br.com.rentalia.liveness3d.data.domain.model.appkey.CredentialResponse
import network.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * API for obtaining app credentials.
 */
interface AppKeyApi {

    @FormUrlEncoded
    @POST("/facecaptcha/service/captcha/appkey")
    suspend fun appKey(
        @Field("user") user: String,
        @Field("token") token: String,
        @Field("nome") nome: String,
        @Field("cpf") cpf: String,
        @Field("nascimento") nascimento: String
    ): ApiResult<AppKeyResponse>

    @FormUrlEncoded
    @POST("/facecaptcha/service/captcha/credencial")
    suspend fun credential(
        @Field("user") user: String,
        @Field("pass") pass: String
    ): ApiResult<CredentialResponse>
}
