package io.unico.sdk.capture

import android.app.Activity
import android.content.Intent

/** Handles a loaded configuration by starting the given intent from the activity. */
class ActivityLauncher(private val activity: Activity, private val intent: Intent) : ConfigHandler {
    override fun handle(body: Any?): Any {
        activity.startActivity(intent)
        return intent
    }
}
