package app.navigation4

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.fragments.getIdIdentifier
import app.fragments.hide
import app.fragments.show

/**
 * Navigation helpers shared by the navigators: tab switching, navigation with the app's slide animations,
 * back stack lookups and the nav hosts of the bottom navigation.
 */
object BottomNavUtils {

    fun navigateToStack(
        fragment: Fragment,
        itemId: Int,
        stack: List<Pair<Int, Boolean>>? = null,
        bundle: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        val navView = fragment.activity?.findViewById<BottomNavigationView?>(R.id.bottomNavigation)

        // Selects the tab first; the stack destinations are then navigated in list order.
        navView?.setSelectedItemId(itemId)
        navView?.performClick()
        // The tab's host is attached by a transaction that the selection only commits: run it now, so
        // that the container holds the tab's controller (the host whose view was created last) and the
        // host takes the navigation below (a detached host's navigator ignores it).
        fragment.activity?.supportFragmentManager?.executePendingTransactions()

        // Only each pair's first value is used, and every destination gets the same bundle and
        // navOptions.
        stack?.forEach { destination ->
            val activity = fragment.activity
            // If the fragment has no activity, that destination is skipped without error.
            if (activity != null) {
                // Walks up from the container view to the first view that holds a NavController
                val container = ActivityCompat.requireViewById<View>(activity, R.id.baseContainer)
                // The controller is looked up again for each destination; a container without one
                // throws IllegalStateException.
                val navController = Navigation.findNavController(container)
                // A failed step is printed, and the remaining destinations are still tried.
                try {
                    navController.navigate(destination.first, bundle, navOptions)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun bindNavController(
        navController: NavController,
        view: BottomNavigationView,
        initialized: Boolean
    ) {
        val callback = NavDestinationListener(initialized, view)
        // The listener is also called once with the last back queue entry, so visibility matches the
        // screen already shown; with an empty queue it waits for the next change.
        navController.addOnDestinationChangedListener(callback)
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
    fun currentNavIndex(fragment: Fragment): NavFlow {
        if (!fragment.isAdded) return NavFlow.NOT_ADDED

        // Uses the id of the current destination's parent graph; no destination or parent gives 0.
        val id = NavHostFragment.findNavController(fragment).currentDestination?.parent?.id ?: 0

        return when (id) {
            fragment.getIdIdentifier(R.navigation.card_access_navigation) -> NavFlow.CARD_ACCESS
            fragment.getIdIdentifier(R.navigation.card_approved_navigation) -> NavFlow.CARD_APPROVED
            fragment.getIdIdentifier(R.navigation.card_device_registration) -> NavFlow.CARD_DEVICE_REGISTRATION
            fragment.getIdIdentifier(R.navigation.card_digital_password_registration) -> NavFlow.CARD_DIGITAL_PASSWORD_REGISTRATION
            fragment.getIdIdentifier(R.navigation.card_data_edit_navigation) -> NavFlow.CARD_DATA_EDIT
            fragment.getIdIdentifier(R.navigation.card_resend_request) -> NavFlow.CARD_RESEND_REQUEST
            fragment.getIdIdentifier(R.navigation.user_registration_update_navigation) -> NavFlow.USER_REGISTRATION_UPDATE
            fragment.getIdIdentifier(R.navigation.my_account_creation_navigation) -> NavFlow.MY_ACCOUNT_CREATION
            fragment.getIdIdentifier(R.navigation.my_account_password_update_navigation) -> NavFlow.MY_ACCOUNT_PASSWORD_UPDATE
            fragment.getIdIdentifier(R.navigation.card_request_adapted_navigation) -> NavFlow.CARD_REQUEST_ADAPTED
            fragment.getIdIdentifier(R.navigation.add_address_navigation) -> NavFlow.ADD_ADDRESS
            // Both my-account graphs give MY_ACCOUNT.
            fragment.getIdIdentifier(R.navigation.my_account_navigation),
            fragment.getIdIdentifier(R.navigation.my_account_home_navigation) -> NavFlow.MY_ACCOUNT
            fragment.getIdIdentifier(R.navigation.premium_truck_solicitation_navigation) -> NavFlow.PREMIUM_TRUCK_SOLICITATION
            fragment.getIdIdentifier(R.navigation.garnovel_balance_navigation) -> NavFlow.GARNOVEL_BALANCE
            else -> NavFlow.HOME
        }
    }

    /**
     * Looks up the back stack entry for the destination [actionId] on [controller].
     * Returns true if the lookup succeeds, false if it throws.
     */
    fun tryNavigate(controller: NavController, actionId: Int): Boolean {
        // Only the lookup runs and no navigation happens; any thrown exception gives false.
        return runCatching {
            controller.getBackStackEntry(actionId)
            true
        }.getOrDefault(false)
    }

    /**
     * Checks whether the back stack entry reported by the fragment's NavController
     * has the edit data destination.
     */
    fun isOnEditDataScreen(fragment: Fragment): Boolean {
        // A null entry or destination gives false.
        NavHostFragment.findNavController(fragment).currentBackStackEntry?.destination?.let {
            if (it.id == R.id.editDataFragment) {
                return true
            }
        }
        return false
    }

    fun navigateTo(
        fragment: Fragment,
        actionId: Int,
        bundle: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        val navController = NavHostFragment.findNavController(fragment)
        // Failures are printed and swallowed, so callers get no signal.
        try {
            navController.navigate(actionId, bundle, navOptions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun obtainNavHostFragment(
        fragmentManager: FragmentManager,
        navHostTag: String,
        startDestination: Int
    ): NavHostFragment {
        // An existing host under the tag is reused as is, and startDestination is then ignored.
        val existing = fragmentManager.findFragmentByTag(navHostTag) as NavHostFragment?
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
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.baseContainer, navHostFragment, navHostTag)
        transaction.commitNow()
        return navHostFragment
    }

    fun popBackStackInclusive(destinationId: Int, fragment: Fragment, inclusive: Boolean): Boolean {
        val navController = NavHostFragment.findNavController(fragment)
        return try {
            // An exception is reported as false.
            navController.popBackStack(destinationId, inclusive)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun popBackStackTo(fragment: Fragment, destinationId: Int): Boolean {
        // The destination itself stays on the stack.
        return popBackStackInclusive(destinationId, fragment, false)
    }

    fun defaultNavOptions(): NavOptions {
        // A pop-up-to id of -1 sets none.
        return NavOptions.Builder()
            .setPopUpTo(-1, false)
            .setEnterAnim(R.anim.nav_slide_enter_anim)
            .setExitAnim(R.anim.nav_slide_exit_anim)
            .setPopEnterAnim(R.anim.nav_slide_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_slide_pop_exit_anim)
            .build()
    }

    fun navOptionsWithPopUpTo(destinationId: Int): NavOptions {
        return NavOptions.Builder()
            .setPopUpTo(destinationId, false)
            .setEnterAnim(R.anim.nav_slide_enter_anim)
            .setExitAnim(R.anim.nav_slide_exit_anim)
            .setPopEnterAnim(R.anim.nav_slide_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_slide_pop_exit_anim)
            .build()
    }

    fun navOptionsForCardHome(popStacks: Boolean): NavOptions {
        // When popStacks is false, -1 gives the same options as defaultNavOptions.
        val popUpTo = if (popStacks) R.id.cardHomeFragment else -1
        return NavOptions.Builder()
            .setPopUpTo(popUpTo, false)
            .setEnterAnim(R.anim.nav_slide_enter_anim)
            .setExitAnim(R.anim.nav_slide_exit_anim)
            .setPopEnterAnim(R.anim.nav_slide_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_slide_pop_exit_anim)
            .build()
    }
}

// The same helpers as top-level functions, for the navigators that import them by name.

fun navigateTo(fragment: Fragment, actionId: Int, bundle: Bundle? = null, navOptions: NavOptions? = null) =
    BottomNavUtils.navigateTo(fragment, actionId, bundle, navOptions)

fun defaultNavOptions(): NavOptions = BottomNavUtils.defaultNavOptions()

fun popBackStackInclusive(destinationId: Int, fragment: Fragment, inclusive: Boolean): Boolean =
    BottomNavUtils.popBackStackInclusive(destinationId, fragment, inclusive)

fun tryNavigate(controller: NavController, actionId: Int): Boolean =
    BottomNavUtils.tryNavigate(controller, actionId)
