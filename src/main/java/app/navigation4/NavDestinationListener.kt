package app.navigation4

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import k5.j_2
import k5.u_2

class NavDestinationListener(
    val initialized: Boolean,
    val view: BottomNavigationView
) : j_2.b_2 {
    override fun a(controller: j_2, destination: u_2, bundle: Bundle?) {
        val destinationId = destination.h
        // accessMyAccountFragment is handled at once; every other destination is deferred to a
        // later main-looper pass.
        if (destinationId == R.id.accessMyAccountFragment) {
            applyBottomNavVisibility(bundle, initialized, view)
        } else {
            Handler(Looper.getMainLooper()).post(
                ShowBottomNavRunnable(bundle, initialized, view)
            )
        }
    }
}
