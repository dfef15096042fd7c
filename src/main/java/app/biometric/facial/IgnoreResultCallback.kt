/*
 * A result callback that discards every camera result, null included.
 */
package app.biometric.facial

import com.privora.acessobio_android.services.dto.ResultCamera

object IgnoreResultCallback : (ResultCamera?) -> Unit {
    override fun invoke(result: ResultCamera?) {
        // Camera results are ignored.
    }
}
