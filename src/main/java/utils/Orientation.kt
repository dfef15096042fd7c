package utils

import android.app.Activity
import android.content.pm.ActivityInfo

/** Keeps the screen in portrait, as the app's other screens do. */
fun setOrientation(activity: Activity) {
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
