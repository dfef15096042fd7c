/*
 * Uploads identity data as multipart forms: face confirmation with scan results, confirmation with
 * an image token, document validation, and face validation. A no-body authentication call
 * completes the set. All paths resolve against the client's base URL.
 */
package br.com.garnovel.data_remote.service

import app.model.picture.JalneRixResponse
import app.model.picture.FacialPictureResponse
import api.response.GenericResponse
import auth.AuthenticationOitiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface DigitizationWebService {

    @POST("ValidarDadosOiti/Autenticacao")
    suspend fun postAuthenticationOiti(): GenericResponse<AuthenticationOitiResponse>

    /**
     * Each RequestBody is sent as a form part named by its annotation, for example the protocol
     * value goes under Protocolo.
     */
    @Multipart
    @POST("ValidarDadosOiti/ConfirmarIdentidade")
    suspend fun postConfirmFacialPicture(
        @Part("ChaveAplicacao") appKey: RequestBody,
        @Part("AcessoValido") isValid: RequestBody,
        @Part("CodigoIdentificador") idCode: RequestBody,
        @Part("Causa") cause: RequestBody,
        @Part("Protocolo") protocol: RequestBody,
        @Part("ResultadoLeituraBlob") resultScan: RequestBody
    ): GenericResponse<FacialPictureResponse>

    @Multipart
    @POST("ValidarDados/v2/ConfirmarIdentidade")
    suspend fun postConfirmFacialPictureUnico(
        @Part("Autenticacao") imageJwt: RequestBody,
        @Part image: MultipartBody.Part?
    ): GenericResponse<FacialPictureResponse>

    /**
     * The document type goes in the Tipo part, and the nullable image part follows the same rule
     * as above.
     */
    @Multipart
    @POST("ValidarDados/ValidarDocumento")
    suspend fun postValidateJalneRix(
        @Part("Tipo") documentType: RequestBody,
        @Part image: MultipartBody.Part?
    ): GenericResponse<JalneRixResponse>

    @Multipart
    @POST("ValidarDados/ValidarFace")
    suspend fun postValidateFacialPicture(
        @Part("Nome") name: RequestBody,
        @Part image: MultipartBody.Part?
    ): GenericResponse<FacialPictureResponse>
}
