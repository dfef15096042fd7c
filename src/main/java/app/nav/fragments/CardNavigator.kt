/*
 * Turns slip listener events into back-stack moves on the given fragment's navigation through
 * BottomNavUtils.
 */
package app.nav.fragments

import androidx.fragment.app.Fragment
import app.navigation4.BottomNavUtils
import com.artech.eaplic.garnovel.R
import slip.callbacks.SlipListener

class CardNavigator(val fragment: Fragment) : SlipListener {
    override fun onLoading() {
        BottomNavUtils.popBackStackInclusive(R.id.cardSessionStatusFragment, fragment, false)
    }

    override fun onSuccess() {
        BottomNavUtils.popBackStackInclusive(R.id.onboardingFacialBiometricFragment, fragment, true)
    }

    /**
     * Runs the onLoading pop before navigating, so the stores navigation destination is pushed
     * onto the already popped stack with default options.
     */
    override fun onError() {
        onLoading()
        BottomNavUtils.navigateTo(
            fragment,
            R.id.stores_navigation,
            navOptions = BottomNavUtils.defaultNavOptions()
        )

    }
}
