package app.navigation4

import a60.b0_2
import androidx.fragment.app.a0_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import k5.j_2

/**
 * Reselects the first tab once its fragment is no longer on the back stack, and makes sure the
 * selected controller shows its graph's start when it has no current destination.
 */
class FirstFragmentBackStackListener(
    val isOnFirstFragment: a60.y_2,
    val fragmentManager: a0_2,
    val firstFragmentTag: String,
    val bottomNavigationView: BottomNavigationView,
    val firstFragmentGraphId: b0_2,
    val selectedNavController: androidx.lifecycle.y_2<*>
) : a0_2.n_2 {
    override fun a() {
        if (!(isOnFirstFragment.a)) {
            val tag = firstFragmentTag
            var isInBackStack = false
            // A null back stack list counts as empty, so the first tab is then reselected.
            val backStackCount = fragmentManager.d?.size ?: 0
            for (i in 0 until backStackCount) {
                // Entries are matched by name against the tag; the first match ends the search.
                if (fragmentManager.d?.get(i)?.getName() == tag) {
                    isInBackStack = true
                    break
                }
            }
            
            if (!isInBackStack) {
                bottomNavigationView.setSelectedItemId(firstFragmentGraphId.a)
            }
        }

        // This check runs on every back stack change, even when already on the first fragment.
        val navController = selectedNavController.d() as j_2?
        if (navController != null) {
            // With no current destination, navigates to the id read from h() so the tab is not
            // left empty.
            if (navController.f() == null) {
                val id = navController.h().h
                navController.m(id, null, null)
            }
        }
    }
}
