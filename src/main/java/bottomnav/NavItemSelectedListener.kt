package bottomnav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.navigation4.BottomNavUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import kotlin.jvm.internal.Ref

/**
 * Switches the bottom navigation's tabs: each tab keeps its own NavHostFragment (tagged in
 * graphIdToTagMap), the selected one is attached and the others detached. The first tab stays at
 * the bottom of the back stack, so Back from another tab returns to it.
 */
class NavItemSelectedListener(
    val itemSelectedListener: (Int) -> Unit,
    val fragmentManager: FragmentManager,
    val graphIdToTagMap: SparseArray<String>,
    val selectedItemTag: Ref.ObjectRef<String?>,
    val firstFragmentTag: String?,
    val isOnFirstFragment: Ref.BooleanRef,
    val selectedNavController: MutableLiveData<NavController>,
    val bottomNavigationView: BottomNavigationView
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        itemSelectedListener(item.itemId)
        // After onSaveInstanceState no transaction may be committed, so the selection is refused.
        if (fragmentManager.isStateSaved) return false

        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        if (selectedItemTag.element == newlySelectedItemTag) return false

        // Everything above the first tab is popped before another tab is shown.
        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

        // The pop attaches again every host that the popped transaction detached, so the other tabs' hosts are
        // detached for the first tab too; the first tab is always on the back stack, so it is not added again.
        val transaction = fragmentManager.beginTransaction()
            .attach(selectedFragment)
            .setPrimaryNavigationFragment(selectedFragment)
        for (index in 0 until graphIdToTagMap.size()) {
            val fragmentTag = graphIdToTagMap.valueAt(index)
            if (fragmentTag != newlySelectedItemTag) {
                fragmentManager.findFragmentByTag(fragmentTag)?.let { transaction.detach(it) }
            }
        }
        if (firstFragmentTag != newlySelectedItemTag) {
            transaction.addToBackStack(firstFragmentTag)
        }
        transaction.setReorderingAllowed(true)
            .commit()

        selectedItemTag.element = newlySelectedItemTag
        isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag
        val navController = selectedFragment.navController
        BottomNavUtils.bindNavController(navController, bottomNavigationView, true)
        selectedNavController.value = navController
        return true
    }
}
