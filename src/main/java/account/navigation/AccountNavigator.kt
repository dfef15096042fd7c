package account.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.home.ViewCallbacks
import app.navigation4.BottomNavUtils
import app.registration.model.RegistrationData
import com.artech.eaplic.garnovel.R

/**
 * The screens' navigator, bound as ViewCallbacks for the fragment it is resolved with. Only the
 * events the app raises navigate: going shopping (onReady), going back to the first screen of the
 * current tab after an error (onRetry) and closing a flow from its top bar (onMessage). The other
 * events are raised by no screen of the app and leave the back stack as it is.
 */
class AccountNavigator(val fragment: Fragment) : ViewCallbacks {

    override fun onReady() {
        BottomNavUtils.navigateToStack(fragment, R.id.shopping_navigation)
    }

    override fun onRetry() {
        backToTabStart()
    }

    /** [screenName] names the screen that was closed; the whole flow is left. */
    override fun onMessage(screenName: String) {
        backToTabStart()
    }

    override fun onStart() = Unit

    override fun onStop() = Unit

    override fun onItemSelected(item: RegistrationData, selectedIndex: Int) = Unit

    override fun onRefresh() = Unit

    override fun onPageChanged(position: Int) = Unit

    override fun onEmpty() = Unit

    override fun onCancel() = Unit

    override fun onDone() = Unit

    override fun onResult(requestCode: Int, message: String) = Unit

    private fun backToTabStart() {
        val navController = fragment.findNavController()
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
