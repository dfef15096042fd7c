/*
 * Retrofit POST that sends a Liveness3DRequest as the request body to the 3D liveness endpoint,
 * suspending until it gets back an ApiResult<Liveness3DResponse>.
 */
package br.com.rentalia.liveness3d.data.remote.api

import br.com.rentalia.liveness3d.data.domain.model.liveness.Liveness3DRequest
import br.com.rentalia.liveness3d.data.domain.model.liveness.Liveness3DResponse
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface Liveness3DApi {

    @POST("/facecaptcha/service/captcha/3d/liveness")
    suspend fun sendLiveness3D(@Body liveness3DRequest: Liveness3DRequest?): ApiResult<Liveness3DResponse>
}
