/*
 * Reads and updates client data: billing address, the CalnoRix post, the logged person,
 * notification settings, e-mail, phone, professional data and simplified registration data. No
 * SYSTEM_PATH is defined here, so fixed paths resolve against the client's base URL. Two methods
 * take their URL from the caller instead.
 */
package br.com.garnovel.data_remote.service

import api.response.GenericResponse
import app.api.model.SimplifiedUserDataResponse
import app.api.model.UpdatePersonDataResponse
import app.api.model.UpdatePhoneNumberRequest
import app.api.model.UpdateProfessionalDataRequest
import app.customer.model.LoggedUserResponse
import app.nps.CalnoRixPostRequest
import app.email.RegisterEmailRequest
import app.email.RegisterEmailResponse
import address2.ChangeAddressRequest
import notification2.NotificationSettingsResponse
import notification2.PutSettingsNotificationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ClientManagementWebService {

    /**
     * This is a PUT despite the post prefix. Its reply has no payload, typed as Unit.
     */
    @PUT("DadosPessoa/v2/AlterarEnderecoCobranca")
    suspend fun postChangeClientAddress(@Body body: ChangeAddressRequest): GenericResponse<Unit>

    @POST("Nps")
    suspend fun postCalnoRix(@Body body: CalnoRixPostRequest): GenericResponse<Boolean>

    @GET("Pessoa/BuscarPessoaLogado")
    suspend fun getFetchLoggedPerson(): GenericResponse<LoggedUserResponse>

    @GET("ConfiguracaoNotificacoes")
    suspend fun getNotificationSettings(): GenericResponse<List<NotificationSettingsResponse>>

    /**
     * The same path as the GET above, written with a PUT and the settings request as body.
     */
    @PUT("ConfiguracaoNotificacoes")
    suspend fun putNotificationSettings(@Body body: PutSettingsNotificationRequest):
            GenericResponse<Boolean>

    @POST
    suspend fun registerEmail(
        @Url url: String,
        @Body request: RegisterEmailRequest
    ): GenericResponse<RegisterEmailResponse>

    @PUT
    suspend fun updatePhoneNumber(
        @Url url: String,
        @Body body: UpdatePhoneNumberRequest
    ): GenericResponse<UpdatePersonDataResponse>

    @PUT("DadosPessoa/AtualizarDadosProfissionais")
    suspend fun updateProfessionalData(
        @Body body: UpdateProfessionalDataRequest
    ): GenericResponse<UpdatePersonDataResponse>

    @GET("DadosPessoa/BuscarDadosCadastroSimplificado")
    suspend fun getSimplifiedUserData(): GenericResponse<SimplifiedUserDataResponse>
}
