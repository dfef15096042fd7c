package app.device.identity

import android.hardware.SensorManager
import crash.CrashGuard
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds sensor state and a per-process session id that is created lazily
 * and cached in memory.
 *
 * Session id generation runs under [CrashGuard] protection.
 */
internal object WeakReference {

    /**
     * Sensor manager in use.
     */
    private var sensorManager: SensorManager? = null

    /**
     * Sensor listener.
     */
    private var sensorListener: SensorCallback? = null

    /**
     * Sensor observer.
     */
    private val observer = SensorObserver()

    /**
     * Session identifier, generated on first access.
     */
    private var sessionId: String? = null

    private val started = AtomicBoolean(true)

    private val stopped = AtomicBoolean(false)

    /**
     * Volatile, so a write on one thread is visible to reads on other threads.
     */
    @Volatile
    var initialized: Boolean = false

    /**
     * Returns the session id of this process, creating it on first call.
     *
     * @return UUID string, or null if guarded by [CrashGuard] or generation fails
     */
    @JvmStatic
    @Synchronized
    fun getSessionId(): String? {
        // When this class is guarded, the call returns null without creating an id.
        if (CrashGuard.isGuarded(WeakReference::class.java)) return null
        return try {
            // The id is created once and then reused, so every later call in this process returns
            // the same value.
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString()
            }
            sessionId
        } catch (t: Throwable) {
            CrashGuard.report(t, WeakReference::class.java)
            null
        }
    }
}
