/*
 * Maps each ActionListener callback to one navigation step out of the account screens, routing
 * every move through BottomNavUtils with the fragment given at construction. Some callbacks put
 * arguments in a bundle, such as the FAQ title or the user name for the biometric step. onSelect
 * and onStop first test a destination with tryNavigate and pop the back stack to it only when that
 * call returns true.
 */
package app.navigation5

import app.navigation4.BottomNavUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import card.callbacks.ActionListener
import com.artech.eaplic.garnovel.R

class AccountRouter(val fragment: Fragment) : ActionListener {
    override fun onAction(title: String) {
        // The question code is fixed at 7, so only the title changes between calls.
        BottomNavUtils.navigateTo(fragment, R.id.faqQuestionsFragment, bundleOf("argFaqQuestionCode" to 7, "argFaqTitle" to title), BottomNavUtils.defaultNavOptions())
    }

    override fun onClose() {
        BottomNavUtils.navigateTo(fragment, R.id.action_deleteMyAccountInformation_to_deleteMyAccountConfirmation)
    }

    override fun onInput(userName: String) {
        BottomNavUtils.navigateTo(fragment, R.id.action_deleteMyAccountInformation_to_biometric, bundleOf("argUserNameBiometric" to userName))
    }

    override fun onNext() {
        BottomNavUtils.navigateTo(fragment, R.id.action_aboutMyAccountFragment_to_policiesAndTermsFragment)
    }

    override fun onSelect() {
        // When tryNavigate returns false, this callback does nothing further.
        BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.myAccountSessionStatusFragment).also {
            if (it) {
                BottomNavUtils.popBackStackInclusive(R.id.myAccountSessionStatusFragment, fragment, false)
            }
        }
    }

    override fun onStart() {
        BottomNavUtils.navigateTo(fragment, R.id.action_aboutMyAccount_to_deleteMyAccountInformation)
    }

    override fun onStop() {
        BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.myProfileFragment).also {
            if (it) {
                BottomNavUtils.popBackStackInclusive(R.id.myProfileFragment, fragment, false)
            }
        }
    }
}
