package app.navigation2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.nav.callbacks.LifecycleCallbacks
import app.navigation4.defaultNavOptions
import app.navigation4.navigateTo
import app.navigation4.popBackStackInclusive
import app.navigation4.tryNavigate
import com.artech.eaplic.garnovel.R

class AccountNavigator(val fragment: Fragment) : LifecycleCallbacks {
    override fun onReset() {

        navigateTo(
            fragment,
            R.id.balanceOnboardingFragment,
            navOptions = defaultNavOptions(),
        )
    }

    override fun onClear() {
        // A true result from tryNavigate pops back to the extract screen; otherwise the whole
        // balance graph is opened.
        if (tryNavigate(fragment.findNavController(), R.id.balanceExtractFragment))
            popBackStackInclusive(
                R.id.balanceExtractFragment,
                fragment,
                false
            ) else navigateTo(
            fragment,
            R.id.garnovel_balance_navigation,
            navOptions = defaultNavOptions()
        )
    }

    override fun onStop() {
        // Same pattern: a true result calls q() on the controller, otherwise the home screen is
        // navigated to.
        if (tryNavigate(fragment.findNavController(), R.id.myAccountHomeFragment))
            fragment.findNavController().q() else navigateTo(
            fragment,
            R.id.myAccountHomeFragment,
            navOptions = defaultNavOptions()
        )
    }

    override fun onStart() {
        // The answer code is fixed, so every call opens the same FAQ answer.
        val faqAnswerCode = 601
        val bundle = bundleOf("argFaqAnswerCode" to faqAnswerCode)
        navigateTo(fragment, R.id.faqAnswerFragment, bundle, defaultNavOptions())
    }
}
