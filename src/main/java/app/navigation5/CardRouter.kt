/*
 * Routes the card screens' ExtendedStepListener callbacks to destinations and nested graphs, using
 * the fragment inherited from FaqNavigator. Most callbacks make one navigateTo call with
 * defaultNavOptions. onCancel, onFinish and onFinish2 combine popping and navigating. onFinish and
 * onFinish2 choose between popping back to an existing entry and navigating afresh, based on what
 * tryNavigate returns.
 */
package app.navigation5

import app.navigation4.BottomNavUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.home.UpdateType
import card.callbacks.ExtendedStepListener
import com.artech.eaplic.garnovel.R

class CardRouter(fragment: Fragment) : FaqNavigator(fragment), ExtendedStepListener {

    override fun onConfirm() {
        BottomNavUtils.navigateToStack(fragment, R.id.shopping_navigation)
    }

    override fun onCancel() {
        // The pop runs before navigating, so the card payment graph opens from the stack left
        // after unwinding to homeFragment.
        BottomNavUtils.popBackStackInclusive(R.id.homeFragment, fragment, false)
        BottomNavUtils.navigateTo(fragment, R.id.card_payment_navigation, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun onRetry() {
        BottomNavUtils.popBackStackTo(fragment, R.id.cardSessionStatusFragment)
    }

    override fun onFinish2() {
        // On true the stack is popped back to myCardFragment; on false myCardFragment is opened
        // with navigateTo instead.
        BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.myCardFragment).also {
            if (it) {
                BottomNavUtils.popBackStackInclusive(R.id.myCardFragment, fragment, false)
            } else {
                BottomNavUtils.navigateTo(fragment, R.id.myCardFragment, navOptions = BottomNavUtils.defaultNavOptions())
            }
        }
    }

    override fun onSkip() {
        BottomNavUtils.navigateTo(fragment, R.id.dueDateConfirmationFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun setEnabled(showOnboarding: Boolean) {
        if (showOnboarding) {
            BottomNavUtils.navigateTo(fragment, R.id.onboardingDueDateCard, navOptions = BottomNavUtils.defaultNavOptions())
        } else {
            BottomNavUtils.navigateTo(fragment, R.id.dueDateWarmingFragment, navOptions = BottomNavUtils.defaultNavOptions())
        }
    }

    override fun onReset() {
        BottomNavUtils.navigateTo(fragment, R.id.premium_protection_navigation, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun onFinish() {
        BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.homeFragment).also {
            if (it) {
                BottomNavUtils.popBackStackInclusive(R.id.homeFragment, fragment, false)
            } else {
                // This is the fallback when tryNavigate returns false: navigateToStack gets
                // homeFragment both as its target and as the single pair in its list, flagged
                // false.
                BottomNavUtils.navigateToStack(fragment, R.id.homeFragment, listOf(R.id.homeFragment to false))
            }
        }
    }

    override fun onOpen() {
        // Besides the help graph, this passes faqCategoryFragment paired with false in the list
        // and a fixed argGoBackFragment of 2 in the bundle.
        BottomNavUtils.navigateToStack(fragment, R.id.help_navigation, listOf(R.id.faqCategoryFragment to false), bundleOf("argGoBackFragment" to 2), BottomNavUtils.defaultNavOptions())
    }

    override fun onClose() {
        BottomNavUtils.navigateTo(fragment, R.id.card_debt_renegotiation_navigation, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun onScrollTo(updatePasswordFlow: UpdateType, idIncomeSource: Int) {
        // UpdateType is passed as its value, and sourceFragment is the fixed string "card".
        BottomNavUtils.navigateTo(fragment, R.id.cardGarnovelPasswordFragment, bundleOf("updatePasswordFlow" to updatePasswordFlow.value, "sourceFragment" to "card", "idIncomeSource" to idIncomeSource), BottomNavUtils.defaultNavOptions())
    }

    override fun onPause() {
        BottomNavUtils.navigateTo(fragment, R.id.unlockTheCardFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }
}
