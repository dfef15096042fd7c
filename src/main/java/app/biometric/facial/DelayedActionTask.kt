/*
 * Waits half a second, then passes the captured string to the fragment's onImageJwtReceived.
 */
package app.biometric.facial

import kotlinx.coroutines.delay

internal class DelayedActionTask(private val f: FacialBiometricsFragment, private val captured: String) {
    suspend fun run() {
        delay(500)
        f.onImageJwtReceived(captured)
    }
}
