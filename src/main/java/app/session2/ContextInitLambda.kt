/*
 * Runs the SDK start-up step for an AuthViewModel. It turns the view model's production key into
 * the key the SDK is started with, then either starts the SDK in production mode with
 * SdkInitCallback or cancels the activity.
 */
package app.session2

import br.com.rentalia.liveness3d.app.ui.Liveness3DActivity
import com.jalvolia.sdk.JalvoLiaSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContextInitLambda(
    val owner: AuthViewModel,
    val callback: SdkInitCallback
) {
    suspend operator fun invoke() {
        // Both a missing productionKey and a null result from initializeSdk end as null here. The
        // SDK receives the returned string, not owner.productionKey itself.
        val productionKey = withContext(Dispatchers.Default) {
            val productionKey = owner.productionKey ?: return@withContext null

            owner.initializeSdk(productionKey)
        }

        if (productionKey != null) {
            owner.contextRef?.get()?.let {
                JalvoLiaSDK.initializeInProductionMode(
                    it,
                    productionKey,
                    "YOUR_DEVICE_KEY_IDENTIFIER",
                    "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5PxZ3DLj+zP6T6HFgzzk\nM77LdzP3fojBoLasw7EfzvLMnJNUlyRb5m8e5QyyJxI+wRjsALHvFgLzGwxM8ehz\nDqqBZed+f4w33GgQXFZOS4AOvyPbALgCYoLehigLAbbCNTkeY5RDcmmSI/sbp+s6\nmAiAKKvCdIqe17bltZ/rfEoL3gPKEfLXeN549LTj3XBp0hvG4loQ6eC1E1tRzSkf\nGJD4GIVvR+j12gXAaftj3ahfYxioBH7F7HQxzmWkwDyn3bqU54eaiB7f0ftsPpWM\nceUaqkL2DZUvgN0efEJjnWy5y1/Gkq5GGWCROI9XG/SwXJ30BbVUehTbVcD70+ZF\n8QIDAQAB\n-----END PUBLIC KEY-----",
                    callback
                )
            }
            // Returns even when the Context is gone, so in that case neither initialization nor
            // cancellation happens.
            return

        }

        // No production key could be obtained: cancel the activity
        (owner.contextRef?.get() as Liveness3DActivity?)
            ?.setResultCanceled("INVALID_APP_KEY")
    }
}
