/*
 * Colors the status bar of the Activity behind a Context and sets the navigation bar to black,
 * with content laid out behind the system bars; makeStatusBarTransparent reuses it with a
 * transparent color. The cast to Activity throws ClassCastException for any other Context.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.artech.eaplic.garnovel.R

@Suppress("DEPRECATION")
fun Context.setStatusBarColor(color: Int) {
    val window = (this as Activity).window
    window?.let { window ->
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // On API 30 and up the insets controller keeps the bars shown, lets transient bars
        // reappear on swipe and turns off the light status bar appearance so icons are drawn
        // light; older versions use the deprecated layout flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(
                window,
                false
            )
            window.decorView.windowInsetsController?.show(
                WindowInsets.Type.systemBars()
            )
            window.decorView.windowInsetsController?.let { controller ->
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).isAppearanceLightStatusBars = false
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // color is a resource id, not a color value, and is resolved against the window's context.
        window.statusBarColor = ContextCompat.getColor(
            window.context,
            color
        )
        window.navigationBarColor = ContextCompat.getColor(
            window.context,
            R.color.black
        )
    }
}

@Suppress("DEPRECATION")
fun Context.makeStatusBarTransparent() {
    setStatusBarColor(
        R.color.transparent
    )
}
