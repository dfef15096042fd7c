/*
 * Holds session state and runs the requests that set up a session through the injected
 * repositories. requestCredentials chains two calls: it fetches a credential, embeds it as JSON in
 * the app key request, then fetches the app key. requestSessionToken pairs a key with a generated
 * id, and initializeSession sends a user id. Each of these three methods catches any Exception and
 * returns null, so null stands for a failure as well as for whatever the repository itself
 * returns.
 */
package app.session2

import android.content.Context
import android.graphics.Typeface

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.liveness.repository.AppKeyRepository
import app.liveness.repository.InitializeRepository
import app.liveness.repository.SessionTokenRepository
import app.liveness.util.UuidGenerator

import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyRequest
import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyResponse
import br.com.rentalia.liveness3d.data.domain.model.appkey.CredentialRequest
import br.com.rentalia.liveness3d.data.domain.model.initialize.InitializeRequest
import br.com.rentalia.liveness3d.data.domain.model.token.SessionTokenRequest
import br.com.rentalia.liveness3d.data.domain.model.token.SessionTokenResponse
import br.com.rentalia.liveness3d.data.model.Liveness3DFontsKey
import br.com.rentalia.liveness3d.data.model.Liveness3DUser
import br.com.rentalia.liveness3d.data.remote.api.SessionTokenApi

import com.google.gson.Gson

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionViewModel(
    private val sessionTokenService: SessionTokenApi,
    private val initializeUseCase: InitializeRepository,
    internal val appKeyUseCase: AppKeyRepository
) : ViewModel() {
    var user: Liveness3DUser? = null
    /**
     * The weak reference does not keep the Context alive, so readers must handle get() returning
     * null.
     */
    var contextRef: WeakReference<Context>? = null
    var appKey: String? = null
    var sessionToken: SessionTokenResponse? = null
    var credentialRequest: CredentialRequest? = null
    var appKeyRequest: AppKeyRequest? = null
    var sessionId: String? = null
    var fonts: Map<Liveness3DFontsKey, Typeface>? = null
    /**
     * The LiveData is created on first access, and because it is typed Any?, observers must cast
     * what they receive.
     */
    val liveData by lazy { MutableLiveData<Any?>() }

    suspend fun requestCredentials(
        credentialRequest: CredentialRequest,
        appKeyRequest: AppKeyRequest
    ): AppKeyResponse? {
        try {
            val credentialResponse = withContext(Dispatchers.Default) {
                // The returned credential is kept only to be serialized below.
                appKeyUseCase.fetchCredential(credentialRequest)
            }
            // The credential response is serialized into the app key request as its token, so this
            // must run before fetchAppKey.
            appKeyRequest.token = Gson().toJson(credentialResponse)
            // The app key request now holds the credential JSON in token, so this call depends on
            // the step above.
            return withContext(Dispatchers.Default) {
                appKeyUseCase.fetchAppKey(appKeyRequest)
            }
        } catch (e: Exception) {
            // A failure in either fetch or in serialization gives the same null, so the caller
            // cannot tell which step failed.
            return null
        }
    }

    suspend fun requestSessionToken(appKey: String): SessionTokenResponse? {
        try {
            // A new repository is built from the injected API on every call.
            val sessionTokenUseCase = SessionTokenRepository(sessionTokenService)
            // Each call takes a new value from UuidGenerator.generate() for the request, alongside
            // the given key.
            val sessionTokenRequest = SessionTokenRequest(appKey, UuidGenerator.generate())
            return sessionTokenUseCase.getSessionToken(sessionTokenRequest)
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun initializeSession(userId: String): String? {
        return when (initializeUseCase == null) {
            true -> null
            else -> {
                try {
                    val initializeRequest = InitializeRequest(userId)
                    // The result of initialize is returned as is, and any exception it throws
                    // becomes null.
                    initializeUseCase.initialize(body = initializeRequest)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
