/*
 * Applies bottom navigation visibility from a captured destination bundle when run, so the call
 * can be posted to a Handler.
 */
package app.navigation4

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView

class ShowBottomNavRunnable(
    val bundle: Bundle?,
    val initialized: Boolean,
    val view: BottomNavigationView
) : Runnable {
    override fun run() {
        BottomNavUtils.applyBottomNavVisibility(bundle, initialized, view)
    }
}
