/*
 * Holds the state of a liveness session and the network steps that feed it: an app key fetched
 * from a credential, a session token, and an SDK initialization result derived from the production
 * key. Each fetch method catches any exception and returns null, so callers treat null as failure.
 * ContextInitLambda reads productionKey and contextRef and calls initializeSdk. SdkInitCallback
 * later posts to resultLiveData. Both rely on contextRef still pointing at a live Context.
 */
package app.session2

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
import br.com.rentalia.liveness3d.data.domain.model.appkey.CredentialResponse
import br.com.rentalia.liveness3d.data.domain.model.initialize.InitializeRequest
import br.com.rentalia.liveness3d.data.domain.model.token.SessionTokenRequest
import br.com.rentalia.liveness3d.data.domain.model.token.SessionTokenResponse
import br.com.rentalia.liveness3d.data.model.Liveness3DFontsKey
import br.com.rentalia.liveness3d.data.model.Liveness3DUser
import br.com.rentalia.liveness3d.data.remote.api.SessionTokenApi
import br.com.rentalia.liveness3d.utils.CustomizeFonts
import com.google.gson.Gson
import com.jalvolia.sdk.JalvoLiaSessionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import android.content.Context

class AuthViewModel(
    private val sessionTokenService: SessionTokenApi,
    private val initializeUseCase: InitializeRepository,
    internal val appKeyUseCase: AppKeyRepository
) : ViewModel() {
    internal val customizeFonts: CustomizeFonts = CustomizeFonts()
    internal var fontsByKey: Map<Liveness3DFontsKey, Typeface>?  = null
    internal var fontName: String? = null
    /**
     * Created on first access. SdkInitCallback posts true here only when SDK initialization
     * succeeds, from whatever thread the callback runs on.
     */
    val resultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    internal var appKeyRequest: AppKeyRequest? = null
    internal var credentialRequest: CredentialRequest? = null

    internal var sessionTokenResponse: SessionTokenResponse? = null
    var productionKey: String? = null

    internal var user: Liveness3DUser? = null
    /**
     * Weak so the view model does not keep the Context alive; once it is cleared, SDK
     * initialization and activity cancellation are skipped without notice.
     */
    var contextRef: WeakReference<Context>? = null

    /**
     * The last capture the liveness session delivered, kept before it is uploaded.
     */
    var latestSessionResult: JalvoLiaSessionResult? = null

    /**
     * Fetches the app key and session token when missing and then initializes the SDK; true is
     * posted to resultLiveData once it is ready (see sessionStartCoroutine).
     */
    suspend fun startSession() {
        sessionStartCoroutine()
    }

    fun handleSessionResult(result: JalvoLiaSessionResult) {
        // Overwrites any earlier result, so only the last one is kept.
        latestSessionResult = result
    }

    suspend fun initializeSdk(productionKey: String): String? {
        // The cast sits inside the try, so a non-String result ends as null just like a failed
        // call.
        return try {
            initializeUseCase
                ?.initialize(InitializeRequest(productionKey)) as String?
        } catch (err: Exception) {
            null
        }
    }

    internal suspend fun fetchSessionToken(key: String): SessionTokenResponse? {
        return try {
            // Each call pairs the key with a freshly generated identifier and builds a new
            // repository instance.
            val sessionTokenRequest = SessionTokenRequest(key, UuidGenerator.generate())
            SessionTokenRepository(sessionTokenService).getSessionToken(sessionTokenRequest)
        } catch (err: Exception) {
            null
        }
    }

    internal suspend fun fetchAppKeyToken(
        credentialRequest: CredentialRequest,
        appKeyRequest: AppKeyRequest,
    ): AppKeyResponse? {
        return try {
            // The credential must be fetched first because its JSON form becomes the token of the
            // app key request; Gson writes a null credential as the text null. The passed
            // appKeyRequest is changed in place, even if the second fetch later fails.
            val credentialResponse: CredentialResponse? =
                withContext(Dispatchers.Default) { appKeyUseCase?.fetchCredential(credentialRequest) } as CredentialResponse?

            appKeyRequest.token = Gson().toJson(credentialResponse)

            withContext(Dispatchers.Default) { appKeyUseCase?.fetchAppKey(appKeyRequest) } as AppKeyResponse?
        } catch (err: Exception) {
            null
        }
    }
}
