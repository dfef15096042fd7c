package card.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.passwordcard.PasswordCardCallbacks
import com.artech.eaplic.garnovel.R
import navigation.defaultNavOptions
import navigation.navigateTo
import navigation.popBackStackTo

class CardRequestNavigator(
    val fragment: Fragment,
) : PasswordCardCallbacks {
    /**
     * The cpf travels under the "argCpf" key, so the destination graph must read that exact name.
     */
    override fun onPinChanged(cpf: String) {
        fragment.navigateTo(
            resId = R.id.action_cardRequestHomeFragment_to_card_request_adapted_navigation,
            bundle = bundleOf(Pair("argCpf", cpf)),
            navOptions = defaultNavOptions(),
        )
    }

    override fun onSubmit() {
        fragment.navigateTo(
            resId = R.id.stores_navigation,
            navOptions = defaultNavOptions(),
        )
    }

    /**
     * Dismissal targets cardSessionStatusFragment by id, whatever screen opened this flow.
     */
    override fun onDismiss() {
        fragment.popBackStackTo(R.id.cardSessionStatusFragment)
    }
}
