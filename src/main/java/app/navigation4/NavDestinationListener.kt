/*
 * Sets bottom navigation visibility on every destination change from the destination's
 * ShowBottomNavigation argument, hiding it when the bundle is null or the flag is missing: at once
 * for accessMyAccountFragment, otherwise through ShowBottomNavRunnable.
 */
package app.navigation4

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavDestinationListener(
    val initialized: Boolean,
    val view: BottomNavigationView
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        val destinationId = destination.id
        if (destinationId == R.id.accessMyAccountFragment) {
            BottomNavUtils.applyBottomNavVisibility(bundle, initialized, view)
        } else {
            // Posting to the main looper applies it only after the current main-thread message has
            // finished.
            Handler(Looper.getMainLooper()).post(
                ShowBottomNavRunnable(bundle, initialized, view)
            )
        }
    }
}
