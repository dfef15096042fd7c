/*
 * Attaches session credentials to every outgoing OkHttp request and learns new session state from
 * every response. Each request is forced to the network and gets a bearer token, the API key and a
 * JSON accept header. The response body is then buffered so it can be read here, parsed as a
 * GenericResponse, and used to update the shared SessionLocalDataSource. A successful login-shaped
 * payload with a non-blank access token saves the tokens, flags and expiry. A payload with a
 * non-blank token field saves a guest token. The interceptor and header method are synchronized on
 * the instance, so requests through one interceptor read and write the store one at a time.
 */
package app.auth

import com.google.gson.internal.LinkedTreeMap
import java.util.Calendar
import api.response.GenericResponse
import app.auth.model.LoginDataResponse
import token.TokenExpiryData
import app.data.source.SessionLocalDataSource
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class SessionInterceptor(private val sessionStore: SessionLocalDataSource) :
    Interceptor {
    @Synchronized
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
        // Bypassing the cache makes every call reach the server, so each response can refresh the
        // stored session.
        newRequest.cacheControl(CacheControl.FORCE_NETWORK)

        addAuthHeaders(newRequest)
        return storeSessionFromResponse(chain.proceed(newRequest.build()))
    }

    @Synchronized
    fun addAuthHeaders(builder: Request.Builder) {
        val sessionCurrent: String? = sessionStore.getApiUserToken()
        val sessionWebCurrent: String? = sessionStore.getWebUserAccessToken()

        // The API user token takes priority and is used whenever it is non-blank.
        if (!sessionCurrent.isNullOrBlank()) {
            val value = "Bearer $sessionCurrent"
            builder.header("Authorization", value)
        }

        // The web token is a fallback used only when the API token is null or blank; since
        // header() replaces any earlier value, at most one Authorization header is sent.
        if (!sessionWebCurrent.isNullOrBlank() && sessionCurrent.isNullOrBlank()) {
            val value = "Bearer $sessionWebCurrent"
            builder.header("Authorization", value)
        }

        // Sent on every request whether or not a session exists.
        builder.header("x-Api-Key", "YOUR_API_KEY")
        builder.header("accept", "application/json")
    }

    /**
     * Returns a rebuilt response carrying a fresh copy of the body when one was read; otherwise it
     * returns the response it was given.
     */
    fun storeSessionFromResponse(response: Response): Response {
        var newResponse = response
        // The body is read once and replaced by a copy so it can still be consumed downstream
        val session: String? = try {
            // bytes() consumes the one-shot body, so the copy is put back into a new response for
            // downstream readers.
            response.body?.bytes()?.clone()?.let { bytes ->
                val builder = response.newBuilder()
                builder.body(bytes.toResponseBody(response.body?.contentType()))
                newResponse = builder.build()
                String(bytes, Charsets.UTF_8)
            }
        } catch (e: OutOfMemoryError) {
            null
        }

        if (session != null) {
            val dataResponse = try {
                val jsonAdapter = com.google.gson.Gson().getAdapter(
                    com.google.gson.reflect.TypeToken.get(GenericResponse::class.java)
                )
                // Any malformed or non-JSON body becomes null, and no session update happens.
                jsonAdapter.fromJson(session) as GenericResponse<*>?
            } catch (e: Exception) {
                null
            }

            dataResponse?.let {
                val aux = try {
                    // Login data is taken only from a successful response whose data object Gson
                    // parsed into a map; any other shape fails the cast and yields null.
                    if (it.success == true && it.data != null) {
                        val dataLogin: LinkedTreeMap<*, *> = it.data as LinkedTreeMap<*, *>
                        // The expiry fields are read as strings and converted with toInt, so
                        // "3600" becomes 3600; the two flags use safe casts, and onlinePurchase
                        // falls back to false.
                        LoginDataResponse(
                            dataLogin["access_token"] as String?,
                            dataLogin["token_type"] as String?,
                            (dataLogin["expires_in"] as String?)?.toInt(),
                            dataLogin["refresh_token"] as String?,
                            (dataLogin["refresh_token_expires_in"] as String?)?.toInt(),
                            deviceIdIsValid = dataLogin["deviceIdIsValid"] as? Boolean,
                            accessTokenWeb = dataLogin["access_token_web"] as String?,
                            onlinePurchase = dataLogin["permissaoCompraOnline"] as? Boolean ?: false
                        )
                    } else {
                        null
                    }
                } catch (e: ClassCastException) {
                    null
                }

                val accessToken = aux?.accessToken
                // A non-blank access token is the trigger; the companion fields are then saved
                // even if they are null.
                if (accessToken != null && !accessToken.isBlank()) {
                    sessionStore.setApiUserToken(aux?.accessToken)
                    sessionStore.setApiUserRefreshToken(aux?.refreshToken)
                    sessionStore.setWebUserAccessToken(aux?.accessTokenWeb)
                    sessionStore.setOnlinePurchasePermission(aux?.onlinePurchase ?: false)
                    // Device registration is changed only when the response states it.
                    aux?.deviceIdIsValid?.let { deviceIdIsValid ->
                        sessionStore.setDeviceRegistered(deviceIdIsValid)
                    }

                    val calendar = Calendar.getInstance()
                    // Expiry is now plus the refresh-token lifetime, not expires_in: 86400 gives
                    // one day ahead, and a missing value gives the current time.
                    calendar.add(Calendar.SECOND, aux?.refreshTokenExpiresIn ?: 0)

                    sessionStore.setApiUserTokenExpiration(calendar.time)
                }
            }

            // The same body is parsed again for the guest-token shape; a login payload without a
            // "token" key yields a null token here and stores nothing.
            val dataTokenRefresh = try {
                val jsonAdapter = com.google.gson.Gson().getAdapter(
                    com.google.gson.reflect.TypeToken.get(GenericResponse::class.java)
                )
                jsonAdapter.fromJson(session) as GenericResponse<*>?
            } catch (e: Exception) {
                null
            }

            dataTokenRefresh?.let {
                val aux = try {
                    if (it.success == true && it.data != null) {
                        val dataLogin: LinkedTreeMap<*, *> = it.data as LinkedTreeMap<*, *>
                        TokenExpiryData(
                            dataLogin["token"] as String?,
                            dataLogin["expiracao"] as String?
                        )
                    } else {
                        null
                    }
                } catch (e: ClassCastException) {
                    null
                }

                // Only the token is persisted; a null or blank token leaves the stored guest token
                // unchanged.
                if (aux != null) {
                    val token = aux.token
                    if (token != null && !token.isBlank()) {
                        sessionStore.setGuestToken(aux.token)
                    }
                }
            }
        }

        // Callers must use this response, because the original body has already been consumed.
        return newResponse
    }
}
