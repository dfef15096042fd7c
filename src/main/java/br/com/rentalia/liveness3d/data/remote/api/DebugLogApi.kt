/*
 * Internal Retrofit GET call that sends a Liveness3dPayload to the captcha debug log endpoint and
 * returns ApiResult<Unit>.
 */
package br.com.rentalia.liveness3d.data.remote.api

import br.com.rentalia.liveness3d.data.model.Liveness3dPayload
import network.ApiResult
import retrofit2.http.GET

/**
 * API for sending debug logs.
 */
internal interface DebugLogApi {

    @GET("/facecaptcha/service/captcha/internal/debuglog")
    suspend fun debugLog(payload: Liveness3dPayload): ApiResult<Unit>
}
