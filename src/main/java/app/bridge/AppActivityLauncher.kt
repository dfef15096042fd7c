package app.bridge

import android.app.Activity
import android.content.Intent
import br.com.garnovel.app.AppActivity

interface AppActivityLauncher {
    /**
     * Launches from the given activity, reporting through AppActivity.DeepLinkCallback.
     */
    fun launch(activity: Activity, intent: Intent, callback: AppActivity.DeepLinkCallback)
}
