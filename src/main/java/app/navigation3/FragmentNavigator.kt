package app.navigation3

import androidx.fragment.app.Fragment
import app.navigation4.navigateToStackDefaults
import app.shopping.web.LoginEventListener
import com.artech.eaplic.garnovel.R

/**
 * Routes each login outcome to a different navigation graph, so each callback decides which stack
 * the user lands on.
 */
class FragmentNavigator(private val fragment: Fragment) :
    LoginEventListener {
    override fun onLoad() {
        navigateToStackDefaults(fragment, R.id.my_account_navigation)
    }

    override fun onClose() {
        navigateToStackDefaults(fragment, R.id.card_home_navigation)
    }

    override fun onRetry() {
        navigateToStackDefaults(
            fragment,
            R.id.help_navigation,
            listOf(R.id.chatLibertyFragment to false)
        )
    }
}
