/*
 * Implements ScreenCallbacks for the address flow by turning each callback into a BottomNavUtils
 * pop or navigation on the held fragment. showConfirm is the branch point: it reads the ordinal of
 * BottomNavUtils.currentNavIndex and runs one of two lambdas. Both onBack and setBanner pass it
 * their two alternative moves. The other callbacks put their arguments into a bundle and navigate
 * to a fixed destination with default nav options.
 */
package app.navigation2

import app.navigation4.BottomNavUtils
import app.address.model.AddressModel
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.nav.callbacks.ScreenCallbacks
import com.artech.eaplic.garnovel.R

class AddressNavigator(val fragment: Fragment) : ScreenCallbacks {

    override fun onDismiss() {
        BottomNavUtils.popBackStackTo(fragment, R.id.changeMyAddressFragment)
    }

    override fun onRetry() {
        BottomNavUtils.popBackStackTo(fragment, R.id.informCepFragment)
    }

    override fun onBack() {
        // When showConfirm picks the first lambda, this pops to seltaDorConfirmDataFragment;
        // otherwise it pops to myAddressesFragment.
        showConfirm(function = {
            BottomNavUtils.popBackStackTo(fragment, R.id.seltaDorConfirmDataFragment)
        }, default = {
            BottomNavUtils.popBackStackTo(fragment, R.id.myAddressesFragment)
        })
    }

    override fun showConfirm(function: () -> Unit, default: () -> Unit) {
        // Only the entry at ordinal 13 takes the first branch
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            13 -> function()
            else -> default()
        }
    }

    /**
     * b and c are used only in the default branch, under the arg_is_flow_edit_screen and
     * arg_put_id_address_model keys. The first branch navigates with no arguments.
     */
    override fun setBanner(b: Boolean, c: Int?) {
        showConfirm(function = {
            BottomNavUtils.navigateTo(fragment, R.id.changeInformCepFragment, navOptions = BottomNavUtils.defaultNavOptions())
        }, default = {
            val bundle = bundleOf("arg_is_flow_edit_screen" to b, "arg_put_id_address_model" to c)
            BottomNavUtils.navigateTo(fragment, R.id.informCepFragment, bundle, BottomNavUtils.defaultNavOptions())
        })
    }

    override fun onSelect(myAddress: AddressModel) {
        val bundle = bundleOf("arg_put_address_model" to myAddress)
        BottomNavUtils.navigateTo(fragment, R.id.changeMyAddressFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onResult(modelObject: AddressModel?, userPhoneNumber: String?) {
        // arg_address_model is always put as null. The given model and phone number, either of
        // which may be null, go under their own keys.
        val bundle = bundleOf(
            "arg_address_model" to null,
            "arg_put_address_model" to modelObject,
            "arg_user_phone_number" to userPhoneNumber
        )
        BottomNavUtils.navigateTo(fragment, R.id.confirmAddressFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun setLoading(b: Boolean) {
        // b goes under arg_is_flow_edit_screen, the same key setBanner uses for its flag.
        val bundle = bundleOf("arg_is_flow_edit_screen" to b)
        BottomNavUtils.navigateTo(fragment, R.id.confirmAddressSuccessFragment, bundle, BottomNavUtils.defaultNavOptions())
    }
}
