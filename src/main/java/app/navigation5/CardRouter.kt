package app.navigation5

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.home.UpdateType
import app.navigation4.defaultNavOptions
import app.navigation4.navigateTo
import app.navigation4.navigateToStack
import app.navigation4.popBackStackInclusive
import app.navigation4.popBackStackTo
import app.navigation4.tryNavigate
import card.callbacks.ExtendedStepListener
import com.artech.eaplic.garnovel.R

/**
 * fragment comes from FaqNavigator. Each ExtendedStepListener callback maps to navigation from it.
 */
class CardRouter(fragment: Fragment) : FaqNavigator(fragment), ExtendedStepListener {

    override fun onConfirm() {
        fragment.navigateToStack(R.id.shopping_navigation)
    }

    override fun onCancel() {
        // The pop happens before the payment graph is opened, so that graph is pushed onto the
        // trimmed stack.
        popBackStackInclusive(R.id.homeFragment, fragment, false)
        fragment.navigateTo(R.id.card_payment_navigation, navOptions = defaultNavOptions())
    }

    override fun onRetry() {
        fragment.popBackStackTo(R.id.cardSessionStatusFragment)
    }

    override fun onFinish2() {
        // When true, this pops back to myCardFragment. When false, it pushes a new one, so the
        // card screen shows in both cases.
        fragment.findNavController().tryNavigate(R.id.myCardFragment).also {
            if (it) {
                popBackStackInclusive(R.id.myCardFragment, fragment, false)
            } else {
                fragment.navigateTo(R.id.myCardFragment, navOptions = defaultNavOptions())
            }
        }
    }

    override fun onSkip() {
        fragment.navigateTo(R.id.dueDateConfirmationFragment, navOptions = defaultNavOptions())
    }

    override fun setEnabled(showOnboarding: Boolean) {
        // The flag picks between the due-date onboarding and dueDateWarmingFragment.
        if (showOnboarding) {
            fragment.navigateTo(R.id.onboardingDueDateCard, navOptions = defaultNavOptions())
        } else {
            fragment.navigateTo(R.id.dueDateWarmingFragment, navOptions = defaultNavOptions())
        }
    }

    override fun onReset() {
        fragment.navigateTo(R.id.premium_protection_navigation, navOptions = defaultNavOptions())
    }

    override fun onFinish() {
        // If tryNavigate fails, this rebuilds the stack with homeFragment, paired with false.
        fragment.findNavController().tryNavigate(R.id.homeFragment).also {
            if (it) {
                popBackStackInclusive(R.id.homeFragment, fragment, false)
            } else {
                fragment.navigateToStack(R.id.homeFragment, listOf(R.id.homeFragment to false))
            }
        }
    }

    override fun onOpen() {
        // This opens help_navigation with faqCategoryFragment and argGoBackFragment 2.
        fragment.navigateToStack(R.id.help_navigation, listOf(R.id.faqCategoryFragment to false), bundleOf("argGoBackFragment" to 2), defaultNavOptions())
    }

    override fun onClose() {
        fragment.navigateTo(R.id.card_debt_renegotiation_navigation, navOptions = defaultNavOptions())
    }

    override fun onScrollTo(updatePasswordFlow: UpdateType, idIncomeSource: Int) {
        // UpdateType is passed as its value. sourceFragment is always "card".
        fragment.navigateTo(R.id.cardGarnovelPasswordFragment, bundleOf("updatePasswordFlow" to updatePasswordFlow.value, "sourceFragment" to "card", "idIncomeSource" to idIncomeSource), defaultNavOptions())
    }

    override fun onPause() {
        fragment.navigateTo(R.id.unlockTheCardFragment, navOptions = defaultNavOptions())
    }
}
