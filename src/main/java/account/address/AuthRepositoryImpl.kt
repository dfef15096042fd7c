/*
 * Logs users in and refreshes their tokens against a remote auth service, turning each response
 * into a UserTokenModel through LoginDataMapper. Login returns a cold Flow whose service call runs
 * inside the injected RequestExecutor. Refresh is a suspend call that goes to the service directly
 * and reports its outcome as a Result.
 */
package account.address

import app.auth.RequestExecutor
import app.auth.mapping.LoginDataMapper
import app.auth.model.LoginRequest
import app.auth.model.RefreshTokenRequest
import app.service.LookupApi
import auth3.UserTokenModel
import br.com.garnovel.data_remote.service.AuthWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject

class AuthRepositoryImpl(
    private val authService: AuthWebService
) : LookupApi, KoinComponent {

    /**
     * Koin's inject() resolves this lazily on first access, so a RequestExecutor definition must
     * be registered before any login Flow is collected.
     */
    private val sessionSource: RequestExecutor by inject()


    /**
     * The returned Flow is cold: each collection performs a new login request and emits exactly
     * one mapped value.
     */
    override fun lookupFlow(
        userName: String,
        password: String,
        deviceId: String,
    ): Flow<UserTokenModel> = flow {
        val cr = sessionSource.execute {
            authService.login(
                LoginRequest(
                    userName = userName,
                    password = password,
                    deviceId = deviceId
                )
            )
        }
        emit(LoginDataMapper.mapLoginData(cr))
    }

    override suspend fun lookupOnce(
        refreshToken: String,
        deviceId: String
    ): Result<UserTokenModel> {
        // Refresh skips sessionSource; any Exception from the request or the mapping is returned
        // as a failure rather than thrown.
        return try {
            val req = RefreshTokenRequest(refreshToken = refreshToken, deviceId = deviceId)
            Result.success(LoginDataMapper.mapLoginData(authService.refreshToken(req)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
