/*
 * Implements VisibilityCallbacks on top of AccountAccessNavigator, turning each callback into
 * BottomNavUtils calls on the inherited fragment, mostly by graph action IDs. onDismissed differs
 * from the rest because it tries two destinations in turn.
 */
package app.navigation5

import app.navigation4.BottomNavUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.nav.callbacks.VisibilityCallbacks
import com.artech.eaplic.garnovel.R

class PasswordRouter(
    fragment: Fragment,
) : AccountAccessNavigator(fragment),
    VisibilityCallbacks {
    override fun setVisible(updatePassword: Boolean) {
        BottomNavUtils.navigateTo(fragment, R.id.action_confirmSitePasswordFragment_to_phoneNumberFragment, bundleOf("arg_update_password" to updatePassword))
    }

    override fun showDialog(
        guidEmail: String,
        email: String,
    ) {
        // The bundle carries the email and its GUID plus two fixed true flags, isFirstAtFlow and
        // getTimeSaved.
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_passwordUpdateNecessaryFragment_to_confirmEmailFragment,
            bundleOf("isFirstAtFlow" to true, "arg_confirm_email_input" to email, "arg_confirm_email_guid" to guidEmail, "getTimeSaved" to true),
        )
    }

    override fun onAttach() {
        BottomNavUtils.navigateTo(fragment, R.id.action_informNameBirthdayFragment_to_informCepFragment)
    }

    override fun onDismissed() {
        // Both checks run one after the other with no early return. When both tryNavigate calls
        // return true, the stack is popped twice: first to accessMyAccountFragment, then to
        // cardHomeFragment.
        BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.accessMyAccountFragment).also {
            if (it) {
                BottomNavUtils.popBackStackInclusive(R.id.accessMyAccountFragment, fragment, false)
            }
        }
        BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.cardHomeFragment).also {
            if (it) {
                BottomNavUtils.popBackStackInclusive(R.id.cardHomeFragment, fragment, false)
            }
        }
    }

    override fun onFinished() {
        BottomNavUtils.navigateTo(fragment, R.id.confirmSitePasswordFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }
}
