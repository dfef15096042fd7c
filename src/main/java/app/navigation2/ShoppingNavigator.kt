package app.navigation2

import androidx.fragment.app.Fragment
import app.nav.callbacks.ShoppingCallbacks
import app.navigation4.defaultNavOptions
import app.navigation4.navigateTo
import app.navigation4.navigateToStackDefaults
import com.artech.eaplic.garnovel.R

class ShoppingNavigator(val fragment: Fragment) : ShoppingCallbacks {
    override fun openShopping() {
        // The shopping graph uses the stack-default helper, not the defaultNavOptions the settings
        // screen gets.
        navigateToStackDefaults(fragment, R.id.shopping_navigation)
    }

    override fun openNotificationSettings() {
        navigateTo(fragment, R.id.notificationCenterSettingsFragment, navOptions = defaultNavOptions())
    }
}
