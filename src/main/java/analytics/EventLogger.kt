/*
 * Records a named analytics event with optional parameters.
 */
package analytics

import android.os.Bundle

interface EventLogger {
  fun logEvent(params: Bundle?, eventName: String)
}
