/*
 * Receives analytics events by name, optionally carrying a Bundle of data.
 */
package app.bridge

import android.os.Bundle

interface AnalyticsCallback {
    fun onEvent(eventName: String)
    fun onEventWithData(data: Bundle?, eventName: String)
}
