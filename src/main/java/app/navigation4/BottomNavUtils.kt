package app.navigation4

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.fragments.getIdIdentifier
import app.fragments.hide
import app.fragments.show
import k5.a0_2
import k5.e0_2
import k5.f0_2
import k5.j_2
import k5.y_2
import r80.l_2
import r80.r_2

fun navigateToStack(
    fragment: Fragment,
    itemId: Int,
    stack: List<Pair<Int, Boolean>>? = null,
    bundle: Bundle? = null,
    navOptions: a0_2? = null
) {
    val navView = fragment.activity?.findViewById<BottomNavigationView?>(R.id.bottomNavigation)

    // Selects the tab first; the stack destinations are then navigated in list order.
    navView?.setSelectedItemId(itemId)
    navView?.performClick()

    // Only each pair's first value is used, and every destination gets the same bundle and
    // navOptions.
    stack?.forEach { destination ->
        val activity = fragment.activity
        // If the fragment has no activity, that destination is skipped without error.
        if (activity != null) {
            // Walks up from the container view to the first view that holds a NavController
            val container = ActivityCompat.requireViewById<View>(activity, R.id.baseContainer)
            // The controller is looked up again for each destination.
            val navController = r_2.q(r_2.u(l_2.j(container, e0_2.a), f0_2.a)) as j_2?
                ?: throw IllegalStateException(
                    "Activity $activity does not have a NavController set on 2131362158"
                )
            // A failed step is printed, and the remaining destinations are still tried.
            try {
                navController.m(destination.first, bundle, navOptions)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

fun attachNavListener(
    navController: y_2,
    view: BottomNavigationView,
    initialized: Boolean
) {
    val callback = NavDestinationListener(initialized, view)
    // The listener is also called once with the last back queue entry, so visibility matches the
    // screen already shown; with an empty queue it waits for the next change.
    navController.q.add(callback)
    val backQueue = navController.g
    if (!backQueue.isEmpty()) {
        val entry = backQueue.last()
        callback.a(navController, entry.b, entry.c)
    }
}

/**
 * Shows or hides the bottom navigation view based on the bundle argument.
 * Also handles setting the initialized flag.
 */
fun applyBottomNavVisibility(
    bundle: Bundle?,
    initialized: Boolean,
    view: BottomNavigationView
) {
    // A null bundle or a missing key hides the bar.
    if (bundle?.getBoolean("ShowBottomNavigation", false) == true) {
        view.show()
    } else {
        view.hide()
    }
    // The bundle passed in is changed in place; nothing is written when it is null.
    if (initialized && bundle != null) {
        bundle.putBoolean("arg_navigation_has_init", true)
    }
}

/**
 * Maps the graph that contains the current destination to a screen code.
 * Returns 16 if the fragment is not added and 1 for any other graph.
 */
fun currentNavIndex(fragment: Fragment): Int {
    if (!fragment.isAdded) return 16

    // Uses the id of the current destination's parent graph; no destination or parent gives 0.
    val id = m5.d_2.a(fragment).f()?.b?.h ?: 0

    return when (id) {
        fragment.getIdIdentifier(R.navigation.card_access_navigation) -> 2
        fragment.getIdIdentifier(R.navigation.card_approved_navigation) -> 3
        fragment.getIdIdentifier(R.navigation.card_device_registration) -> 4
        fragment.getIdIdentifier(R.navigation.card_digital_password_registration) -> 5
        fragment.getIdIdentifier(R.navigation.card_data_edit_navigation) -> 6
        fragment.getIdIdentifier(R.navigation.card_resend_request) -> 7
        fragment.getIdIdentifier(R.navigation.user_registration_update_navigation) -> 8
        fragment.getIdIdentifier(R.navigation.my_account_creation_navigation) -> 9
        fragment.getIdIdentifier(R.navigation.my_account_password_update_navigation) -> 10
        fragment.getIdIdentifier(R.navigation.card_request_adapted_navigation) -> 11
        fragment.getIdIdentifier(R.navigation.add_address_navigation) -> 12
        // Both my-account graphs give 13.
        fragment.getIdIdentifier(R.navigation.my_account_navigation),
        fragment.getIdIdentifier(R.navigation.my_account_home_navigation) -> 13
        fragment.getIdIdentifier(R.navigation.premium_truck_solicitation_navigation) -> 14
        fragment.getIdIdentifier(R.navigation.garnovel_balance_navigation) -> 15
        else -> 1
    }
}

/**
 * Looks up the back stack entry for [destinationId] on [controller].
 * Returns true if the lookup succeeds, false if it throws.
 */
fun tryNavigate(controller: j_2, destinationId: Int): Boolean {
    // Only the lookup runs and no navigation happens; any thrown exception gives false.
    return runCatching {
        controller.e(destinationId)
        true
    }.getOrDefault(false)
}

/**
 * Checks whether the back stack entry reported by the fragment's NavController
 * has the edit data destination.
 */
fun isOnEditDataScreen(fragment: Fragment): Boolean {
    // A null entry or destination gives false.
    m5.d_2.a(fragment).j()?.b?.let {
        if (it.h == R.id.editDataFragment) {
            return true
        }
    }
    return false
}

fun navigateTo(
    fragment: Fragment,
    destinationId: Int,
    bundle: Bundle? = null,
    navOptions: a0_2? = null
) {
    val navController = m5.d_2.a(fragment)
    // Failures are printed and swallowed, so callers get no signal.
    try {
        navController.m(destinationId, bundle, navOptions)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun findOrCreateNavHost(
    fragmentManager: androidx.fragment.app.a0_2,
    navHostTag: String,
    startDestination: Int
): NavHostFragment {
    // An existing host under the tag is reused as is, and startDestination is then ignored.
    val existing = fragmentManager.E(navHostTag) as NavHostFragment?
    if (existing != null) {
        return existing
    }
    // 0 means no graph, so the host is created without arguments.
    val bundle = if (startDestination != 0) {
        Bundle().apply { putInt("android-support-nav:fragment:graphId", startDestination) }
    } else {
        null
    }
    val navHostFragment = NavHostFragment()
    if (bundle != null) {
        navHostFragment.arguments = bundle
    }
    val transaction = androidx.fragment.app.b_2(fragmentManager)
    transaction.d(R.id.baseContainer, navHostFragment, navHostTag, 1)
    transaction.h()
    return navHostFragment
}

fun popBackStackInclusive(destinationId: Int, fragment: Fragment, inclusive: Boolean): Boolean {
    val navController = m5.d_2.a(fragment)
    return try {
        // An exception is reported as false.
        navController.r(destinationId, inclusive)
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun popBackStackTo(fragment: Fragment, destinationId: Int): Boolean {
    // The destination itself stays on the stack.
    return popBackStackInclusive(destinationId, fragment, false)
}

fun defaultNavOptions(): a0_2 {
    // The third argument is the pop-up-to id, as navOptionsWithPopUpTo shows; -1 sets none.
    return a0_2(
        false, false, -1, false, false,
        R.anim.nav_slide_enter_anim,
        R.anim.nav_slide_exit_anim,
        R.anim.nav_slide_pop_enter_anim,
        R.anim.nav_slide_pop_exit_anim
    )
}

fun navOptionsWithPopUpTo(destinationId: Int): a0_2 {
    return a0_2(
        false, false, destinationId, false, false,
        R.anim.nav_slide_enter_anim,
        R.anim.nav_slide_exit_anim,
        R.anim.nav_slide_pop_enter_anim,
        R.anim.nav_slide_pop_exit_anim
    )
}

fun navOptionsForCardHome(popStacks: Boolean): a0_2 {
    // When popStacks is false, -1 gives the same options as defaultNavOptions.
    val popUpTo = if (popStacks) R.id.cardHomeFragment else -1
    return a0_2(
        false, false, popUpTo, false, false,
        R.anim.nav_slide_enter_anim,
        R.anim.nav_slide_exit_anim,
        R.anim.nav_slide_pop_enter_anim,
        R.anim.nav_slide_pop_exit_anim
    )
}
