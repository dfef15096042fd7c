package app.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface AppActivityLauncher {
    /** The "update" button of the update-required dialog. */
    fun handleBackStorePositiveClick()

    /** The "exit" button of the update-required dialog. */
    fun handleBackStoreNegativeClick()

    /**
     * Handles an intent the activity received, reporting the deep link it carries (or null).
     */
    fun onNewIntent(activity: Activity, intent: Intent, callback: (Uri?) -> Unit)
}
