/*
 * Runs one JalvoLia face-scan session for a HybridLiveness3DActivity and relays its outcome to the
 * server and back to the activity. Construction launches the SDK session, and the SDK then passes
 * the finished scan and a waiting callback to processSessionWhileJalvoLiaSDKWaits. A failed
 * session is cancelled at once. A completed one is recorded on the activity, its audit trails are
 * encrypted and sent through the repository, and the response decides the SDK's next step and the
 * activity's result.
 */
package liveness.session

import android.content.Context

import br.com.rentalia.liveness3d.app.ui.HybridLiveness3DActivity
import br.com.rentalia.liveness3d.data.domain.model.liveness.Liveness3DRequest
import br.com.rentalia.liveness3d.data.domain.model.liveness.Liveness3DResponse
import br.com.rentalia.liveness3d.data.model.Liveness3dPayload
import br.com.rentalia.liveness3d.data.model.Liveness3dPayloadFields

import com.jalvolia.sdk.JalvoLiaFaceScanProcessor
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaSessionActivity
import com.jalvolia.sdk.JalvoLiaSessionResult
import com.jalvolia.sdk.JalvoLiaSessionStatus

import usecase.DebugLogUseCase
import app.liveness.repository.Liveness3DRepository

import crypto2.AesCipher

import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import base.AbstractSingleton

/**
 * Constructing this starts a JalvoLia session, and the SDK then calls
 * processSessionWhileJalvoLiaSDKWaits on this object. The context must be a
 * HybridLiveness3DActivity, or the cast throws during construction.
 */
internal class HybridLivenessSession(
    private val appKey: String,
    private val sessionToken: String,
    private val liveness3dUseCase: Liveness3DRepository,
    context: Context
) : JalvoLiaFaceScanProcessor, AbstractSingleton() {

    private val debugLogUseCase = DebugLogUseCase()
    /**
     * Launched work resumes on the main thread, so the SDK callback and activity methods are
     * called from it; only the repository call is moved off it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val hybridActivity: HybridLiveness3DActivity? = context as HybridLiveness3DActivity?

    init {
        // This runs during construction and passes this object as the processor, so the SDK's
        // callback reaches this instance.
        JalvoLiaSessionActivity.createAndLaunchSession(
            context,
            this,
            sessionToken
        )
    }

    override fun processSessionWhileJalvoLiaSDKWaits(
        sessionResult: JalvoLiaSessionResult,
        faceScanResultCallback: JalvoLiaFaceScanResultCallback
    ) {
        // Any status other than a successful completion ends here: the SDK is cancelled, the
        // activity gets a null result with the status text, and nothing is uploaded.
        if (sessionResult.status != JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            this.coroutineScope.launch {
                // The debug payload is only built here; nothing sends it.
                Liveness3dPayload(
                    appKey,
                    Liveness3dPayloadFields(
                        "processSessionWhileJalvoLiaSDKWaits",
                        null,
                        sessionResult.status.toString(),
                        sessionToken,
                        null
                    )
                )
            }
            faceScanResultCallback.cancel()
            hybridActivity?.setLatestSessionResult(null, sessionResult.status.toString())
            return
        }
        // The activity records the result before the upload starts, whatever the server later
        // answers.
        hybridActivity?.setLatestSessionResult(sessionResult, null)

        val cryptography = AesCipher(appKey)

        this.coroutineScope.launch {
            // Only the first entry of each audit-trail collection is encrypted with the appKey
            // cipher; an empty collection makes the index throw inside the coroutine. URL-encoding
            // keeps ciphertext characters such as plus, slash and equals intact.
            val liveness3DRequest = Liveness3DRequest(
                appKey,
                JalvoLiaSDK.createJalvoLiaAPIUserAgentString(
                    sessionResult.sessionId
                ),
                sessionResult.faceScanBase64,
                URLEncoder.encode(
                    cryptography.encrypt(
                        sessionResult.auditTrailCompressedBase64[0]
                    ),
                    "UTF-8"
                ),
                URLEncoder.encode(
                    cryptography.encrypt(
                        sessionResult.lowQualityAuditTrailCompressedBase64[0]
                    ),
                    "UTF-8"
                ),
                sessionResult.sessionId
            )
            val liveness3DResponse: Liveness3DResponse? = withContext(Dispatchers.Default) {
                liveness3dUseCase.sendLiveness3D(liveness3DRequest)
            }
            // A null response cancels the SDK and is reported as NO_INTERNET_CONNECTION.
            if (liveness3DResponse == null) {
                faceScanResultCallback.cancel()
                hybridActivity?.setResultCanceled("NO_INTERNET_CONNECTION")
            } else if (liveness3DResponse.valid) {
                // A valid response hands the server's blob to the SDK so it continues, then gives
                // the response to the activity as OK.
                faceScanResultCallback.proceedToNextStep(liveness3DResponse.scanResultBlob)
                this@HybridLivenessSession::class.java.let {
                    hybridActivity?.setResultOk(liveness3DResponse)
                }
            } else {
                // An invalid response forwards a blob only if the server sent one and then cancels
                // the SDK, yet still reaches setResultOk, so an OK result alone does not mean the
                // scan passed.
                liveness3DResponse.scanResultBlob?.let {
                    faceScanResultCallback.proceedToNextStep(it)
                }
                this@HybridLivenessSession::class.java.let {
                    faceScanResultCallback.cancel()
                    hybridActivity?.setResultOk(liveness3DResponse)
                }
            }
        }
    }
}
