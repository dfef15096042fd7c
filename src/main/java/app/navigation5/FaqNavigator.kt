/*
 * Handles StepListener callbacks by navigating the fragment to the FAQ answer screen.
 */
package app.navigation5

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.navigation4.BottomNavUtils
import card.callbacks.StepListener
import com.artech.eaplic.garnovel.R

open class FaqNavigator(
    @JvmField val fragment: Fragment
) : StepListener {

    final override fun setStep(step: Int) {
        // The step is passed on unchanged as the answer code argument.
        val bundle = bundleOf("argFaqAnswerCode" to step)
        BottomNavUtils.navigateTo(fragment, R.id.faqAnswerFragment, bundle, navOptions = BottomNavUtils.defaultNavOptions())
    }
}
