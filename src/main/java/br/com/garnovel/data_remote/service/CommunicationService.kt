/*
 * Sends, resends and validates SMS and e-mail codes, requests password-reset messages, sends
 * security-contact messages, and reads confirmed contacts and active channels. Absolute URLs
 * bypass the client's base URL for password reset and security contact. The remaining paths start
 * with SYSTEM_PATH and resolve against the base URL. SMS and e-mail use different types for
 * validation: GuidCodeDto with StatusDescriptionDto for SMS, and GuidCode with StatusResponse for
 * e-mail. Resending uses GuidCodeRequest for both.
 */
package br.com.garnovel.data_remote.service

import api.dto.GuidCodeDto
import api.dto.StatusDescriptionDto
import api.response.GenericResponse
import app.status2.GuidCode
import app.status2.StatusResponse
import contact2.CheckConfirmedContactResponse
import guid.GuidCodeRequest
import notification2.ActiveChannelsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import message.MessageSentResponse
import contact.SecurityContactRequest
import contact.ContactRequest

interface CommunicationService {
    companion object {
        const val SYSTEM_PATH = "comunicacao/api"
    }

    /**
     * The absolute path here is written out literally rather than built from SYSTEM_PATH.
     */
    @POST("https://apigateway.retail.example/comunicacao/api/Sms/SolicitarRedefinirSenha")
    suspend fun postForgotPasswordResendSms(@Body body: ContactRequest): GenericResponse<MessageSentResponse>

    @POST("https://apigateway.retail.example/comunicacao/api/Email/SolicitarRedefinirSenha")
    suspend fun postForgotPasswordResendEmail(@Body body: ContactRequest): GenericResponse<MessageSentResponse>

    @POST("$SYSTEM_PATH/Sms/Enviar")
    suspend fun postSendSms(@Body body: ContactRequest): GenericResponse<MessageSentResponse>

    /**
     * Unlike postSendSms, this call sends no body, so the request carries no contact data.
     */
    @POST("$SYSTEM_PATH/Email/Enviar")
    suspend fun postSendEmail(): GenericResponse<MessageSentResponse>

    @POST("$SYSTEM_PATH/Sms/ValidarCodigo")
    suspend fun postValidateCodeSms(@Body body: GuidCodeDto): GenericResponse<StatusDescriptionDto>

    @POST("$SYSTEM_PATH/Email/ValidarCodigo")
    suspend fun postValidateCodeEmail(@Body body: GuidCode): GenericResponse<StatusResponse>

    @POST("$SYSTEM_PATH/Email/Reenviar")
    suspend fun postResendEmail(@Body body: GuidCodeRequest): GenericResponse<MessageSentResponse>

    @POST("$SYSTEM_PATH/Sms/Reenviar")
    suspend fun postResendSms(@Body body: GuidCodeRequest): GenericResponse<MessageSentResponse>

    @GET("$SYSTEM_PATH/Gerenciamento/v2/VerificarContatosConfirmados")
    suspend fun getCheckConfirmedContact(): GenericResponse<CheckConfirmedContactResponse>

    @GET("$SYSTEM_PATH/Comunicacao/Canais")
    suspend fun getActiveChannels(): GenericResponse<List<ActiveChannelsResponse>>

    /**
     * The security contact request is sent as a JSON body to an absolute URL.
     */
    @POST("https://apigateway.retail.example/$SYSTEM_PATH/Sms/ContatoSegurancaEnviar")
    suspend fun postSecurityContactSendSms(
        @Body body: SecurityContactRequest
    ): GenericResponse<MessageSentResponse>

    @POST("https://apigateway.retail.example/$SYSTEM_PATH/Email/ContatoSegurancaEnviar")
    suspend fun postSecurityContactSendEmail(
        @Body body: SecurityContactRequest
    ): GenericResponse<MessageSentResponse>
}
