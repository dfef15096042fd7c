package app.navigation5

import androidx.fragment.app.Fragment
import app.navigation4.BottomNavUtils
import card.callbacks.StepListener
import com.artech.eaplic.garnovel.R
import p50.j_2

open class FaqNavigator(
    @JvmField val fragment: Fragment
) : StepListener {

    /**
     * This is final, so subclasses cannot change which answer code reaches faqAnswerFragment.
     */
    final override fun setStep(step: Int) {
        val bundle = h4.d_2.a(j_2("argFaqAnswerCode", step))
        BottomNavUtils.navigateTo(fragment, R.id.faqAnswerFragment, bundle, options = BottomNavUtils.defaultNavOptions())
    }
}
