package app.navigation4

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Reselects the first tab once its fragment is no longer on the back stack, and makes sure the
 * selected controller shows its graph's start when it has no current destination.
 */
class FirstFragmentBackStackListener(
    val isOnFirstFragment: Ref.BooleanRef,
    val fragmentManager: FragmentManager,
    val firstFragmentTag: String,
    val bottomNavigationView: BottomNavigationView,
    val firstFragmentGraphId: Ref.IntRef,
    val selectedNavController: LiveData<NavController>
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (!(isOnFirstFragment.element)) {
            val tag = firstFragmentTag
            var isInBackStack = false
            // An empty back stack means the first tab is reselected.
            val backStackCount = fragmentManager.backStackEntryCount
            for (i in 0 until backStackCount) {
                // Entries are matched by name against the tag; the first match ends the search.
                if (fragmentManager.getBackStackEntryAt(i).name == tag) {
                    isInBackStack = true
                    break
                }
            }
            
            if (!isInBackStack) {
                bottomNavigationView.setSelectedItemId(firstFragmentGraphId.element)
            }
        }

        // This check runs on every back stack change, even when already on the first fragment.
        val navController = selectedNavController.value
        if (navController != null) {
            // With no current destination, navigates to the graph's id so the tab is not left
            // empty.
            if (navController.currentDestination == null) {
                val id = navController.graph.id
                navController.navigate(id, null, null)
            }
        }
    }
}
