package card.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.passwordcard.PasswordCardCallbacks
import com.artech.eaplic.garnovel.R
import app.navigation4.BottomNavUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CardRequestNavigator(
    val fragment: Fragment,
) : PasswordCardCallbacks {
    /**
     * The cpf travels under the "argCpf" key, so the destination graph must read that exact name.
     */
    override fun onPinChanged(cpf: String) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_cardRequestHomeFragment_to_card_request_adapted_navigation,
            bundleOf(Pair("argCpf", cpf)),
            BottomNavUtils.defaultNavOptions(),
        )
    }

    override fun onSubmit() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.stores_navigation,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    /**
     * Dismissal targets cardSessionStatusFragment by id, whatever screen opened this flow.
     */
    override fun onDismiss() {
        BottomNavUtils.popBackStackTo(fragment, R.id.cardSessionStatusFragment)
    }

    /**
     * After the card password is saved, the request goes on with the card's due date.
     */
    override fun finishRequest() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_passwordCardFragment_to_expiredDateFragment,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    /**
     * Asks the user to confirm the card request; onConfirm runs only on the positive button.
     */
    override fun showDialog(onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.card_request_confirm_title)
            .setMessage(R.string.card_request_confirm_message)
            .setPositiveButton(R.string.continue_button) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Once the adapted card request's user is loaded, the card's information is shown.
     */
    override fun openNextStep() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_passwordCardFragment_to_cardInfoFragment,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }
}
