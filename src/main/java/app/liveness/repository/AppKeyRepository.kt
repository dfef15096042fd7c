/*
 * Wraps the two calls of an AppKeyApi: fetching an app key from a user, token and personal fields,
 * and fetching a credential from a user and password. Both methods run the call on
 * Dispatchers.Default and map its ApiResult the same way. Success returns its value, Error is
 * thrown as ApiResult.ErrorException, and any other result returns null.
 */
package app.liveness.repository

import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyRequest
import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyResponse
import br.com.rentalia.liveness3d.data.domain.model.appkey.CredentialRequest
import br.com.rentalia.liveness3d.data.domain.model.appkey.CredentialResponse
import br.com.rentalia.liveness3d.data.remote.api.AppKeyApi
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppKeyRepository(
    private val appKeyService: AppKeyApi
) {
    suspend fun fetchAppKey(body: AppKeyRequest): AppKeyResponse? {
        val response = withContext(Dispatchers.Default) {
            // The request's fields are passed by position, so their order here must match the
            // parameter order of appKey.
            appKeyService.appKey(
                body.user,
                body.token,
                body.name,
                body.cpf,
                body.birthday
            )
        }

        return when (response) {
            is ApiResult.Success -> response.value
            is ApiResult.Error -> throw ApiResult.ErrorException()
            else -> null
        }
    }

    suspend fun fetchCredential(body: CredentialRequest): CredentialResponse? {
        val response = withContext(Dispatchers.Default) {
            appKeyService.credential(body.user, body.pass)
        }

        return when (response) {
            is ApiResult.Success -> response.value
            is ApiResult.Error -> throw ApiResult.ErrorException()
            else -> null
        }
    }
}
