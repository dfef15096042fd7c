package card.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.passwordcard.PasswordCardCallbacks
import com.artech.eaplic.garnovel.R
import app.navigation4.BottomNavUtils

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
}
