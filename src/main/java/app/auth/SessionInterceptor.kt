package app.auth

import com.google.gson.internal.LinkedTreeMap
import java.util.Calendar
import api.response.GenericResponse
import app.auth.model.LoginDataResponse
import token.TokenExpiryData
import session.SessionLocalDataSource
import s80.p_2
import u80.b0_2
import u80.d_2
import u80.g0_2
import u80.h0_2
import u80.w_2
import z80.g_2

class SessionInterceptor(private val sessionStore: SessionLocalDataSource) :
    w_2 {
    /**
     * Synchronized, so calls on one instance, including the downstream call, run one at a time.
     */
    @Synchronized
    override fun a(chain: g_2): g0_2 {
        val request = chain.e
        val newRequest = b0_2.a_2(request)
        newRequest.b(d_2.n)

        addAuthHeaders(newRequest)
        return storeSessionFromResponse(chain.b(newRequest.a()))
    }

    @Synchronized
    fun addAuthHeaders(builder: b0_2.a_2) {
        val sessionCurrent: String? = sessionStore.getAccessToken()
        val sessionWebCurrent: String? = sessionStore.getAccessTokenWeb()

        if (!p_2.i(sessionCurrent)) {
            val value = "Bearer $sessionCurrent"
            builder.c("Authorization", value)
        }

        // The main access token wins; the web token is sent only when the main one fails this
        // check.
        if (!p_2.i(sessionWebCurrent) && p_2.i(sessionCurrent)) {
            val value = "Bearer $sessionWebCurrent"
            builder.c("Authorization", value)
        }

        builder.c("x-Api-Key", "YOUR_API_KEY")
        builder.c("accept", "application/json")
    }

    fun storeSessionFromResponse(response: g0_2): g0_2 {
        var newResponse = response
        // The body is read once and replaced by a copy so it can still be consumed downstream
        val session: String? = try {
            // The whole body is loaded into memory; on OutOfMemoryError nothing is stored and the
            // original response is returned.
            response.g?.bytes()?.clone()?.let { bytes ->
                val builder = g0_2.a_2(response)
                builder.g = h0_2.b_2.c(bytes, null)
                newResponse = builder.a()
                String(bytes, s80.a_2.b)
            }
        } catch (e: OutOfMemoryError) {
            null
        }

        if (session != null) {
            // Any parse failure gives null and nothing is stored.
            val dataResponse = try {
                val jsonAdapter = com.google.gson.Gson().getAdapter(
                    com.google.gson.reflect.TypeToken.get(GenericResponse::class.java)
                )
                jsonAdapter.fromJson(session) as GenericResponse<*>?
            } catch (e: Exception) {
                null
            }

            dataResponse?.let {
                val aux = try {
                    if (it.success == true && it.data != null) {
                        // A value of another JSON type, such as a number cast to String, throws
                        // ClassCastException and drops the whole login.
                        val dataLogin: LinkedTreeMap<*, *> = it.data as LinkedTreeMap<*, *>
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
                // Nothing is stored unless the response carries an access token that passes this
                // check.
                if (accessToken != null && !p_2.i(accessToken)) {
                    sessionStore.setAccessToken(aux?.accessToken)
                    sessionStore.setRefreshToken(aux?.refreshToken)
                    sessionStore.setAccessTokenWeb(aux?.accessTokenWeb)
                    sessionStore.setOnlinePurchase(aux?.onlinePurchase ?: false)
                    // A missing flag leaves the stored value unchanged.
                    aux?.deviceIdIsValid?.let { deviceIdIsValid ->
                        sessionStore.setDeviceIdIsValid(deviceIdIsValid)
                    }

                    // Expiry is now plus the refresh-token lifetime: 3600 gives one hour ahead; a
                    // missing value gives now.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.SECOND, aux?.refreshTokenExpiresIn ?: 0)

                    sessionStore.setTokenExpiry(calendar.time)
                }
            }

            // The same body is parsed again as a token response, so one body can update both the
            // login fields and the token.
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

                if (aux != null) {
                    val token = aux.token
                    if (token != null && !p_2.i(token)) {
                        sessionStore.setToken(aux.token)
                    }
                }
            }
        }

        // The copy with the rebuilt body when it was read, otherwise the original.
        return newResponse
    }
}
