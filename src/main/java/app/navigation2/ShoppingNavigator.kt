/*
 * Implements ShoppingCallbacks by sending the held fragment through BottomNavUtils. openShopping
 * uses navigateToStack for the shopping graph, while openNotificationSettings navigates to the
 * settings screen with default nav options.
 */
package app.navigation2

import app.navigation4.BottomNavUtils
import androidx.fragment.app.Fragment
import app.nav.callbacks.ShoppingCallbacks
import com.artech.eaplic.garnovel.R

class ShoppingNavigator(val fragment: Fragment) : ShoppingCallbacks {
    override fun openShopping() {
        BottomNavUtils.navigateToStack(fragment, R.id.shopping_navigation)
    }

    override fun openNotificationSettings() {
        BottomNavUtils.navigateTo(fragment, R.id.notificationCenterSettingsFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }
}
