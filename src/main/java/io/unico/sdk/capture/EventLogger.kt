package io.unico.sdk.capture

import android.util.Log

/** Logs capture events with their flag. */
object EventLogger {
    fun log(flag: Boolean?, detail: EventDetail) {
        Log.d("EventLogger", "${detail.name} $flag ${detail.description}")
    }
}
