package app.bridge

import analytics.EventLogger
import android.os.Bundle

/**
 * The AnalyticsCallback: hands each event, with its data when there is any, to the app's
 * EventLogger.
 */
class EventLoggerAnalyticsCallback(private val eventLogger: EventLogger) : AnalyticsCallback {

    override fun onEvent(eventName: String) {
        eventLogger.logEvent(null, eventName)
    }

    override fun onEventWithData(data: Bundle?, eventName: String) {
        eventLogger.logEvent(data, eventName)
    }
}
