/*
 * Sends the held fragment to a bottom-navigation stack for each login event: loading opens the
 * account stack, and closing returns to the card home stack.
 */
package app.navigation3

import app.navigation4.BottomNavUtils
import androidx.fragment.app.Fragment
import app.shopping.web.LoginEventListener
import com.artech.eaplic.garnovel.R

class FragmentNavigator(private val fragment: Fragment) :
    LoginEventListener {
    override fun onLoad() {
        BottomNavUtils.navigateToStack(fragment, R.id.my_account_navigation)
    }

    override fun onClose() {
        BottomNavUtils.navigateToStack(fragment, R.id.card_home_navigation)
    }

    /**
     * Only onRetry passes an extra list to navigateToStack, pairing R.id.chatLibertyFragment with
     * false.
     */
    override fun onRetry() {
        BottomNavUtils.navigateToStack(
            fragment,
            R.id.help_navigation,
            listOf(R.id.chatLibertyFragment to false)
        )
    }
}
