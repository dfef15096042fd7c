/*
 * Logs in a guest through one POST to the relative SYSTEM_PATH, adding fixed action and origin
 * headers and a captcha header supplied on each call.
 */
package br.com.garnovel.data_remote.service

import api.response.GenericResponse
import guest.LoginGuestRequestModel
import token.TokenExpiryData
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthGuestWebService {
    companion object {
        const val SYSTEM_PATH = "api/v2/sem-senha/app"
    }

    @POST(SYSTEM_PATH)
    @Headers(
        "g-action: login",
        "g-origin: Android"
    )
    suspend fun loginGuest(
        @Header("g-recaptcha-response") captchaToken: String,
        @Body loginGuestRequestModel: LoginGuestRequestModel
    ): GenericResponse<TokenExpiryData>
}
