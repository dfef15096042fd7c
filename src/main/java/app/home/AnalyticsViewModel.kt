/*
 * Resolves two bridge callbacks from Koin on first use and passes each tracked event, with its
 * possibly null bundle, straight to the analytics callback.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.bridge.AnalyticsCallback
import app.bridge.ErrorCallback
import app.koin.KoinComponent
import org.koin.core.component.get

class AnalyticsViewModel : ViewModel(), KoinComponent {

    val eventTracker: AnalyticsCallback by lazy { get() }
    val screenTracker: ErrorCallback by lazy { get() }

    fun trackEvent(
        eventData: Bundle?,
        eventType: String
    ) {
        eventTracker.onEventWithData(eventData, eventType)
    }

}
