/*
 * Sends a Liveness3D request through Liveness3DApi on Dispatchers.Default and returns the Success
 * value.
 */
package app.liveness.repository

import br.com.rentalia.liveness3d.data.domain.model.liveness.Liveness3DRequest
import br.com.rentalia.liveness3d.data.domain.model.liveness.Liveness3DResponse
import br.com.rentalia.liveness3d.data.remote.api.Liveness3DApi
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Liveness3DRepository(private val liveness3DService: Liveness3DApi) {
    suspend fun sendLiveness3D(body: Liveness3DRequest): Liveness3DResponse? {
        val response = withContext(Dispatchers.Default) {
            liveness3DService.sendLiveness3D(body)
        }

        // Unlike the other repositories, an Error here returns null instead of throwing, so
        // callers get null for every non-Success result.
        return when (response) {
            is ApiResult.Success -> response.value
            is ApiResult.Error -> null
            else -> null
        }
    }
}
