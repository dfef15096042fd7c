/*
 * Tracks the foreground activity through application lifecycle callbacks so it can act without an
 * activity being passed in. The update dialog's buttons use it to open the store page or close the
 * app, and onNewIntent also records its activity before passing the link on. When no activity is
 * known, every action is skipped.
 */
package app.bridge

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The AppActivityLauncher: keeps the activity in front (through the application's lifecycle
 * callbacks) so that the update-required dialog's buttons can open the app's store page or close
 * the app, and hands the deep link of a new intent to its callback.
 */
class StoreActivityLauncher(application: Application) : AppActivityLauncher {

    /**
     * A weak reference, so this long-lived launcher does not keep a destroyed activity alive; it
     * is null until an activity is created.
     */
    private var currentActivity: WeakReference<Activity>? = null

    init {
        // Only activities created after this object exists are seen, so it has to be built before
        // the first activity starts.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // The identity check keeps a background activity's destruction from clearing the
                // activity now in front.
                if (currentActivity?.get() === activity) currentActivity = null
            }
        })
    }

    override fun handleBackStorePositiveClick() {
        // With no known activity, the click does nothing.
        val activity = currentActivity?.get() ?: return
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // The market scheme needs a store app to handle it; without one, the same page opens
            // through its web address.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    override fun handleBackStoreNegativeClick() {
        // Closes this activity and the ones below it in the task that share its affinity.
        currentActivity?.get()?.finishAffinity()
    }

    override fun onNewIntent(activity: Activity, intent: Intent, callback: (Uri?) -> Unit) {
        // Recorded before the callback runs, so store actions the callback starts use this
        // activity; the callback gets null when the intent carries no data.
        currentActivity = WeakReference(activity)
        callback(intent.data)
    }
}
