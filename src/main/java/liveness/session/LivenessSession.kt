/*
 * Runs one JalvoLia face-scan session for a Liveness3DActivity, using a repository, debug logger
 * and coroutine scope supplied by the caller. Construction starts the SDK session, and the SDK
 * calls processSessionWhileJalvoLiaSDKWaits with the scan and a callback it blocks on.
 * Unsuccessful sessions are cancelled immediately. Successful ones are recorded on the activity,
 * their audit trails are encrypted and uploaded, and the server's answer drives both the SDK
 * callback and the activity result.
 */
package liveness.session

import android.content.Context

import br.com.rentalia.liveness3d.app.ui.Liveness3DActivity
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
 * Constructing this launches a JalvoLia session with this object as the processor. The context must
 * be a Liveness3DActivity, or the cast throws during construction.
 */
internal class LivenessSession(
    private val appKey: String,
    private val sessionToken: String,
    private val liveness3dUseCase: Liveness3DRepository,
    private val debugLogUseCase: DebugLogUseCase,
    context: Context,
    private val coroutineScope: CoroutineScope
) : JalvoLiaFaceScanProcessor, AbstractSingleton() {

    private val activity: Liveness3DActivity? = context as Liveness3DActivity?

    init {
        // The session starts inside init, so it launches as soon as the object is constructed,
        // with this instance registered as the processor.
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
        // Every non-successful status cancels the SDK and passes the status text to the activity
        // without contacting the server.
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
            activity?.setLatestSessionResult(null, sessionResult.status.toString())
            return
        }
        // The activity stores the session result before the upload begins, independent of the
        // response.
        activity?.setLatestSessionResult(sessionResult, null)

        val cryptography = AesCipher(appKey)

        // The caller's scope decides which thread runs this block, and so which thread calls the
        // SDK callback and the activity methods.
        this.coroutineScope.launch {
            // Only the first element of each audit-trail collection is encrypted with the cipher
            // keyed by appKey, and an empty one throws here. The ciphertext is URL-encoded so
            // characters like plus, slash and equals survive transport.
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
            // The repository call runs on the Default dispatcher, and the block resumes on the
            // scope's dispatcher with the result.
            val liveness3DResponse: Liveness3DResponse? = withContext(Dispatchers.Default) {
                liveness3dUseCase.sendLiveness3D(liveness3DRequest)
            }
            // A missing response cancels the SDK and reports NO_INTERNET_CONNECTION to the
            // activity.
            if (liveness3DResponse == null) {
                faceScanResultCallback.cancel()
                activity?.setResultCanceled("NO_INTERNET_CONNECTION")
            } else if (liveness3DResponse.valid) {
                // When valid, the server blob lets the SDK move on, and the activity receives the
                // response as OK.
                faceScanResultCallback.proceedToNextStep(liveness3DResponse.scanResultBlob)
                this@LivenessSession::class.java.let {
                    activity?.setResultOk(liveness3DResponse)
                }
            } else {
                // When invalid, any blob is still forwarded, then the SDK is cancelled, yet the
                // activity still gets setResultOk, so its result needs the valid flag to tell the
                // outcomes apart.
                liveness3DResponse.scanResultBlob?.let {
                    faceScanResultCallback.proceedToNextStep(it)
                }
                this@LivenessSession::class.java.let {
                    faceScanResultCallback.cancel()
                    activity?.setResultOk(liveness3DResponse)
                }
            }
        }
    }
}
