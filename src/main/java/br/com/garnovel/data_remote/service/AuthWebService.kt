/*
 * Logs in with credentials and refreshes the session token, with both paths resolved against the
 * client's base URL.
 */
package br.com.garnovel.data_remote.service

import api.response.GenericResponse
import app.auth.model.LoginDataResponse
import app.auth.model.LoginRequest
import app.auth.model.RefreshTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthWebService {
    companion object {
        const val SYSTEM_PATH = "agregador-identity/api/v3"
    }

    @POST("$SYSTEM_PATH/Login")
    suspend fun login(
        @Body loginRequest: LoginRequest
    ): GenericResponse<LoginDataResponse>

    /**
     * Unlike login, this response is not wrapped in GenericResponse, and this path does not use
     * SYSTEM_PATH.
     */
    @POST("identity/Mobile/refresh-token")
    suspend fun refreshToken(
        @Body body: RefreshTokenRequest
    ): LoginDataResponse
}
