/*
 * Maps each LifecycleCallbacks event to a navigation move on the held fragment, with every move
 * going through BottomNavUtils. onReset and onStart go straight to a fixed destination. onClear
 * and onStop first call tryNavigate with the fragment's nav controller, then either pop back or
 * navigate to a fallback destination.
 */
package app.navigation2

import app.navigation4.BottomNavUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.nav.callbacks.LifecycleCallbacks
import com.artech.eaplic.garnovel.R

class AccountNavigator(val fragment: Fragment) : LifecycleCallbacks {
    override fun onReset() {

        BottomNavUtils.navigateTo(
            fragment,
            R.id.balanceOnboardingFragment,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    override fun onClear() {
        // The same destination id goes to tryNavigate and, on a true result, to
        // popBackStackInclusive with false as its third argument. A false result navigates to the
        // balance navigation graph instead.
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.balanceExtractFragment))
            BottomNavUtils.popBackStackInclusive(
                R.id.balanceExtractFragment,
                fragment,
                false
            ) else BottomNavUtils.navigateTo(
            fragment,
            R.id.garnovel_balance_navigation,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun onStop() {
        // Same pattern: a true result pops the controller's back stack, otherwise the home screen is
        // navigated to.
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.myAccountHomeFragment))
            fragment.findNavController().popBackStack() else BottomNavUtils.navigateTo(
            fragment,
            R.id.myAccountHomeFragment,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun onStart() {
        // The fixed code 601 is sent to faqAnswerFragment under the argFaqAnswerCode key.
        val faqAnswerCode = 601
        val bundle = bundleOf("argFaqAnswerCode" to faqAnswerCode)
        BottomNavUtils.navigateTo(fragment, R.id.faqAnswerFragment, bundle, BottomNavUtils.defaultNavOptions())
    }
}
