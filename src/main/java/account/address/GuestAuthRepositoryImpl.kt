/*
 * Logs in a guest with a CPF, device id and captcha token through the web service, then maps the
 * response to a GuestTokenModel. Both methods run the call through the Koin-injected
 * RequestExecutor and map it with GuestTokenMapper. searchFlow stores the captcha token in
 * AppConfigStore first and emits one value. searchOnce skips the store and returns Result.success.
 */
package account.address

import app.auth.RequestExecutor
import app.auth.model.GuestLoginRequest
import app.config.AppConfigStore
import app.mapper.GuestTokenMapper
import app.service.SearchApi
import br.com.garnovel.data_remote.service.AuthGuestWebService
import guest.GuestTokenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject

class GuestAuthRepositoryImpl(
    private val webService: AuthGuestWebService
) : SearchApi, KoinComponent {

    private val runner: RequestExecutor by inject()
    private val cacheStore: AppConfigStore by inject()

    override fun searchFlow(cpf: String, deviceId: String, recaptchaToken: String): Flow<GuestTokenModel> = flow {

        // The token is saved before the request runs, so it stays stored even when the login call
        // then fails.
        cacheStore.setCaptchaToken(recaptchaToken)

        val response = runner.execute {
            webService.loginGuest(
                captchaToken = recaptchaToken,
                loginGuestRequestModel = GuestLoginRequest(cf = deviceId, cpf = cpf)
            )
        }

        emit(GuestTokenMapper.toGuestTokenModel(response))

    }

    override suspend fun searchOnce(cpf: String, deviceId: String, recaptchaToken: String): Result<GuestTokenModel> {
        val response = runner.execute {
            webService.loginGuest(
                captchaToken = recaptchaToken,
                loginGuestRequestModel = GuestLoginRequest(cf = deviceId, cpf = cpf)
            )
        }
        return Result.success(GuestTokenMapper.toGuestTokenModel(response))
    }
}
