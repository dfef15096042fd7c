/*
 * Sends events to Firebase Analytics and echoes each one to the verbose log.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger(context: Context) : EventLogger {
  /**
   * Taken once per logger from the shared analytics instance for the context.
   */
  private val analytics = FirebaseAnalytics.getInstance(context)

  private companion object {
    const val TAG = "EventLogger"
  }

  override fun logEvent(
    params: Bundle?,
    eventName: String
  ) {
    // Hands eventName and params, which may be null, to analytics.
    analytics.logEvent(eventName, params)
    // Logged at verbose level, so it shows only when verbose logging is on.
    Log.v(TAG, "Logging event $eventName params $params")
  }
}
