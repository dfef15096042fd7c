package app.nav.fragments

import androidx.fragment.app.Fragment
import com.artech.eaplic.garnovel.R
import navigation.defaultNavOptions
import navigation.navigateToDefaults
import navigation.popBackStackInclusive
import slip.callbacks.SlipListener

class CardNavigator(val fragment: Fragment) : SlipListener {
    override fun onLoading() {
        popBackStackInclusive(R.id.cardSessionStatusFragment, fragment, false)
    }

    override fun onSuccess() {
        popBackStackInclusive(R.id.onboardingFacialBiometricFragment, fragment, true)
    }

    /**
     * First pops the same entries as onLoading, then opens the stores graph on the shortened back
     * stack.
     */
    override fun onError() {
        onLoading()
        fragment.navigateToDefaults(
            R.id.stores_navigation,
            options = defaultNavOptions()
        )

    }
}
