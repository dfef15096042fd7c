/*
 * Declares Retrofit calls for the user account: devices, account creation and deletion, profile
 * picture, registration data, e-commerce password, minimum app version and digital password. Most
 * methods use absolute URLs across two gateway hosts, which override the Retrofit base URL. Only
 * postMinVersionApp is relative and resolves against the base URL.
 */
package br.com.garnovel.data_remote.service

import account.CreateMyAccountRequest
import guid.GuidContactResponse
import api.dto2.AddNewDeviceRequest
import api.password.DigitalPasswordRequest
import api.password.RedefineDigitalPasswordRequest
import app.ecommerce.EcommerceRequest
import okhttp3.MultipartBody
import app.registration.RegistrationDataResponse
import api.response.GenericResponse
import app.response.MinVersionAppResponse
import app.response.ProfilePictureResponse
import version.MinVersionRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface UserWebService {

    @POST(" https://apigatewaygerenciamento.retail.example/usuario/api/UsuarioDispositivo/V2/AdicionarNovoDispositivo")
    suspend fun addNewDevice(@Body request: AddNewDeviceRequest): GenericResponse<Boolean?>

    @POST("https://apigateway.retail.example/usuario/api/usuario/Simplificado")
    suspend fun createAccount(@Body body: CreateMyAccountRequest): GenericResponse<Boolean?>

    /**
     * Neither DELETE call carries an id, a body or a query value; each request is only its path.
     */
    @DELETE(" https://apigatewaygerenciamento.retail.example/usuario/api/usuario/DeletarUsuario")
    suspend fun deleteAccount(): GenericResponse<Boolean?>

    @DELETE(" https://apigatewaygerenciamento.retail.example/usuario/api/ImagemUsuario/DeletarImagemBiometria")
    suspend fun deleteProfilePicture(): GenericResponse<Boolean?>

    @GET(" https://apigatewaygerenciamento.retail.example/usuario/api/ImagemUsuario/BuscarFotoPerfil")
    suspend fun getProfilePicture(): GenericResponse<ProfilePictureResponse?>

    @GET(" https://apigatewaygerenciamento.retail.example/cliente/api/DadosPessoa/BuscarDadosCadastrado")
    suspend fun getRegistrationData(): GenericResponse<RegistrationDataResponse?>

    @POST("https://apigateway.retail.example/usuario/api/Ecommerce/EnviarEmail")
    suspend fun postEcommercePassword(): GenericResponse<GuidContactResponse?>

    @POST("agregador/api/v2/versao-minima")
    suspend fun postMinVersionApp(@Body request: MinVersionRequest): GenericResponse<MinVersionAppResponse?>

    @POST("https://apigateway.retail.example/usuario/api/Ecommerce/VerificarSenha")
    suspend fun postVerifyEcommercePassword(@Body body: EcommerceRequest): GenericResponse<Boolean?>

    /**
     * Redefine uses its own request type, while register and update share DigitalPasswordRequest.
     * Update answers with a nullable String, and redefine answers with a non-null Boolean.
     */
    @PUT("https://apigateway.retail.example/usuario/api/usuario/V2/RedefinirSenhaDigital")
    suspend fun redefineRenraVo(@Body request: RedefineDigitalPasswordRequest): GenericResponse<Boolean>

    @POST("https://apigateway.retail.example/usuario/api/usuario/CadastrarSenhaDigital")
    suspend fun registerRenraVo(@Body request: DigitalPasswordRequest): GenericResponse<Boolean?>

    @PUT(" https://apigatewaygerenciamento.retail.example/usuario/api/usuario/V2/AlterarSenhaDigital")
    suspend fun updateRenraVo(@Body request: DigitalPasswordRequest): GenericResponse<String?>

    /**
     * Multipart is required for the Part parameter, and the part is sent exactly as the caller
     * built it. Retrofit skips a null part, so a null image leaves the multipart body with no
     * parts, which OkHttp refuses to build.
     */
    @Multipart
    @PUT(" https://apigatewaygerenciamento.retail.example/usuario/api/ImagemUsuario/AtualizarFotoPerfil")
    suspend fun updateProfilePicture(@Part image: MultipartBody.Part?): GenericResponse<Boolean?>
}
