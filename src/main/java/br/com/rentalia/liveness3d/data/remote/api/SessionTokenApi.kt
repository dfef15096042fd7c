/*
 * Retrofit POST that sends a SessionTokenRequest as the body to the 3D session-token endpoint and
 * suspends until it returns an ApiResult<String>.
 */
package br.com.rentalia.liveness3d.data.remote.api

import br.com.rentalia.liveness3d.data.domain.model.token.SessionTokenRequest
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API for obtaining session token.
 */
interface SessionTokenApi {

    @POST("/facecaptcha/service/captcha/3d/session-token")
    suspend fun getSessionToken(@Body sessionTokenRequest: SessionTokenRequest?): ApiResult<String>
}
