/*
 * Runs suspend API calls that return GenericResponse, turning each result into its data or into an
 * app exception. execute goes through attemptRequest, which runs the block, checks any
 * GenericResponse, and maps network failures; HTTP errors go to handleHttpException. On a 401 with
 * retryCount 0, it renews credentials through refreshToken when a user token is stored, or through
 * fetchAndRetry otherwise, then calls attemptRequest again with retryCount 1, so each execute
 * renews at most once. Tokens live in the session store shared between calls, and services are
 * taken lazily from Koin.
 */
package app.auth

import api.response.GenericResponse
import app.data.source.AppConfigStore
import app.data.source.ItemsSource
import app.data.source.SessionLocalDataSource
import app.error.AppException
import app.service.LookupApi
import app.service.SearchApi
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.first
import app.koin.KoinComponent
import org.koin.core.component.get
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.TreeMap

class ApiRepository : RequestExecutor, KoinComponent {

    /**
     * Each dependency is resolved from Koin on first access, not when the repository is built.
     */
    val authService: LookupApi by lazy { get() }
    val profileService: SearchApi by lazy { get() }
    val itemsSource: ItemsSource by lazy { get() }
    val sessionStore: SessionLocalDataSource by lazy { get() }
    val appConfig: AppConfigStore by lazy { get() }

    companion object {
        /**
         * Fails when errors is non-empty or success is false; the error code is fixed at "200"
         * because the HTTP call itself returned normally.
         */
        fun <T> unwrapData(response: GenericResponse<T>): T {
            if (!response.errors.isNullOrEmpty() || !response.success)
                throw buildError(response, "200")

            return response.data!!
        }

        private fun buildError(
            response: GenericResponse<*>,
            code: String,
            headers: TreeMap<String, List<String>>? = null
        ): ApiException {
            // Both branches use the same code and headers; only the first can carry the first
            // server error text instead of the default message.
            return if (!response.errors.isNullOrEmpty() || !response.success)
                ApiException(
                    message = response.errors?.firstOrNull()
                        ?: "Ocorreu um erro. Por favor tente novamente mais tarde!",
                    errorCode = code,
                    headers = headers
                )
            else
                ApiException(
                    message = "Ocorreu um erro. Por favor tente novamente mais tarde!",
                    errorCode = code,
                    headers = headers
                )
        }

        private fun mapHttpError(
            e: HttpException,
            response: GenericResponse<*>?,
            headers: TreeMap<String, List<String>>?
        ): AppException {
            // The first two cases throw instead of returning: a 401 throws
            // OperationTimeoutException, and a body with errors throws the ApiException from
            // buildError with the HTTP status as code. Only other cases return, e.g. a 500 with no
            // errors gives an AppException with code "500" that wraps e.
            return when {
                e.code() == 401 -> throw OperationTimeoutException()
                !response?.errors.isNullOrEmpty() -> throw buildError(response as GenericResponse<*>, e.code().toString(), headers)
                else -> {
                    AppException(
                        message = "Ocorreu um erro. Por favor tente novamente mais tarde!",
                        errorCode = e.code().toString(),
                        exception = e,
                        headers = headers
                    )
                }
            }
        }
    }

    /**
     * Executa a função suspend e desembrulha GenericResponse<T> → T,
     * com renovação automática das credenciais em 401.
     */
    override suspend fun <T> execute(block: suspend () -> GenericResponse<T>): T {
        // attemptRequest has already checked the response, so unwrapData here mainly extracts
        // data.
        val response = attemptRequest(0, block)
        return unwrapData(response)
    }

    private suspend fun <D> handleHttpException(e: HttpException, block: suspend () -> D, retryCount: Int): D {
        try {
            // An empty body makes Gson return null, which leads mapHttpError to its generic
            // AppException branch.
            val errBody = e.response()?.errorBody()?.string() ?: ""

            if (e.code() == 423)
                throw InfoUnavailableException()

            // 401 na primeira tentativa: renova as credenciais e repete a chamada
            if (e.code() == 401 && retryCount < 1) {
                return if (!sessionStore.getApiUserToken().isBlank())
                    refreshToken(retryCount, block)
                else
                    fetchAndRetry(retryCount, block)
            }

            val response = Gson().fromJson(errBody, GenericResponse::class.java)
            val errorHeaders = e.response()?.headers()?.toMultimap()?.let { TreeMap(it) }

            throw mapHttpError(e, response, errorHeaders)
        } catch (jsonE: JsonSyntaxException) {
            throw ApiException(
                message = "Ocorreu um erro. Por favor tente novamente mais tarde!",
                errorCode = e.code().toString()
            )
        }
    }

    private suspend fun <D> fetchAndRetry(retryCount: Int, block: suspend () -> D): D {
        // All three stored tokens are cleared before new guest credentials are requested.
        sessionStore.setGuestToken(null)
        sessionStore.setApiUserToken(null)
        sessionStore.setApiUserTokenExpiration(null)

        // Reads the users list once and takes the first non-empty cpf, or an empty one when there
        // is none.
        val userToken = itemsSource.observeUsers().first()
        val cpf = if (userToken.isNotEmpty())
            userToken.firstOrNull { i -> i.userData.cpf.length > 0 }?.userData?.cpf ?: ""
        else
            ""

        val guestCredentialsResult = profileService.searchOnce(
            cpf,
            appConfig.getApiDeviceId(),
            appConfig.getCaptchaToken()
        )

        // Any failure throws; on success the access token, possibly null, becomes the guest token.
        if (guestCredentialsResult.isFailure) throw OperationTimeoutException()
        val guestCredentials = guestCredentialsResult.getOrNull()
        sessionStore.setGuestToken(guestCredentials?.accessToken)

        return attemptRequest(retryCount + 1, block)
    }

    private suspend fun <D> refreshToken(retryCount: Int, block: suspend () -> D): D {
        sessionStore.setGuestToken(null)
        // The value from getApiUserRefreshToken is passed to lookupOnce as its first argument.
        val email = sessionStore.getApiUserRefreshToken()
        val tokenResult = authService.lookupOnce(
            email,
            appConfig.getCaptchaToken()
        )

        // A failed renewal removes the whole user session before throwing.
        if (tokenResult.isFailure) {
            sessionStore.clearUserSession()
            throw OperationTimeoutException()
        }

        val authToken = tokenResult.getOrNull()
        sessionStore.setApiUserToken(authToken?.accessToken)
        sessionStore.setApiUserRefreshToken(authToken?.refreshToken)

        // Expiration is now plus refreshTokenExpiresIn seconds; 3600 sets it one hour ahead, and a
        // null result leaves it at now.
        val cal = Calendar.getInstance()
        cal.add(Calendar.SECOND, authToken?.refreshTokenExpiresIn ?: 0)
        sessionStore.setApiUserTokenExpiration(cal.time)

        return attemptRequest(retryCount + 1, block)
    }

    private suspend fun <D> attemptRequest(retryCount: Int, block: suspend () -> D): D {
        try {
            val response = block()

            // Errors inside a successful GenericResponse throw from unwrapData here, before any
            // return.
            if (response is GenericResponse<*>)
                unwrapData(response)

            return response
        } catch (e: UnknownHostException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw WrappedApiException(
                message = "Ocorreu um problema ao validar as informações. Verifique sua conexão de internet e tente novamente"
            )
        } catch (e: HttpException) {
            // A 423 is handled before the error body is read.
            if (e.code() == 423)
                throw InfoUnavailableException()

            return handleHttpException(e, block, retryCount)
        } catch (e: IOException) {
            throw WrappedApiException(cause = e)
        } catch (e: IllegalStateException) {
            throw WrappedApiException(cause = e)
        }
    }

}
