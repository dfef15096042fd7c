package br.com.rentalia.liveness3d.data.remote.api

import br.com.rentalia.liveness3d.data.domain.model.initialize.InitializeRequest
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API for the initialize step of the 3D liveness flow.
 */
interface InitializeApi {

    /**
     * The reply is taken as a raw String, not parsed into a model.
     */
    @POST("/facecaptcha/service/captcha/3d/initialize")
    suspend fun init(@Body initializeRequest: InitializeRequest?): ApiResult<String>
}
