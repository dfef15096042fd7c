package io.unico.sdk.security

import android.content.Context
import io.unico.sdk.capture.ServiceRegistry
import io.unico.sdk.security.ui.callbacks.SecurityCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The security SDK's entry for the host app (its context, key and bundle id): runs the device's security checks
 * through the SDK's remote source, as registered with the [ServiceRegistry], and hands their result, or the error
 * that ended them, to a [SecurityCallback].
 */
class UnicoSecuritySDK(val context: Context, val key: String, val bundleId: String) {

    fun getSecurityResult(callback: SecurityCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val source = ServiceRegistry.resolve(SecurityRemoteSource::class)
                    ?: throw IllegalStateException(SecurityRemoteSource::class.java.name)
                callback.onSuccess(source.fetchSecurityResult())
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }
}
