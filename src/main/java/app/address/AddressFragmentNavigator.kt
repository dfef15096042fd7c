/*
 * Implements the PaymentSheet callbacks as moves between the address-change screens. Each callback
 * name stands for a route, not a sheet action. hide, expand, updateNotice and setCallbacks read
 * the current flow from BottomNavUtils and choose between a registration-update branch and a
 * default branch. collapse and show return to fixed home or profile destinations. showFooter and
 * showNotice always open the same screen. collapse calls findNavController, so the wrapped
 * fragment must sit inside a navigation host.
 */
package app.address

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import card.callbacks.PaymentSheet
import app.changeaddress.AddressArgsModel
import com.artech.eaplic.garnovel.R
import fragments.setSavedStateValue
import app.address.model.AddressModel
import app.navigation4.BottomNavUtils
import app.navigation4.defaultNavOptions
import app.navigation4.navigateTo
import app.navigation4.popBackStackInclusive
import app.navigation4.tryNavigate

/**
 * Picks each destination from the ordinal of BottomNavUtils.currentNavIndex(), so reordering that enum's
 * entries silently changes which branch runs.
 */
class AddressFragmentNavigator(private val fragment: Fragment) : PaymentSheet {

    override fun hide() {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            // Registration updates end on the registration success screen.
            // argRegistrationUpdateData is copied unchanged from this fragment's arguments, or is
            // null when it is missing.
            REGISTRATION_UPDATE_FLOW -> {
                navigateTo(
                    fragment,
                    R.id.action_changeAddress_to_updateRegistrationItemSuccess,
                    bundleOf(
                        "argRegistrationUpdateItemSuccess" to "address",
                        "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                    )
                )
            }

            else -> {
                // Every other flow, including CANCEL_FLOW, opens the generic address success
                // screen.
                navigateTo(
                    fragment,
                    R.id.successChangeAddressFragment2,
                    navOptions = defaultNavOptions()
                )
            }
        }
    }

    override fun expand() {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            // Each flow returns to its own CEP entry screen, and the two flows use different
            // destination ids for it.
            REGISTRATION_UPDATE_FLOW -> {
                popBackStackInclusive(
                    R.id.changeInformCepFragment,
                    fragment,
                    false
                )
            }

            else -> {
                popBackStackInclusive(
                    R.id.changeInformCepFragment2,
                    fragment,
                    false
                )
            }
        }
    }

    override fun collapse() {
        // The Boolean from tryNavigate on homeFragment picks the pop target. When it returns
        // false, myAccountHomeFragment is used instead.
        val homeDestination =
            if (tryNavigate(fragment.findNavController(), R.id.homeFragment)) {
                R.id.homeFragment
            } else {
                R.id.myAccountHomeFragment
            }

        popBackStackInclusive(
            homeDestination,
            fragment,
            false
        )
    }

    override fun show() {
        // This is written before the pop below, while the profile entry is still on the back stack
        // to receive it.
        fragment.setSavedStateValue(
            R.id.myProfileFragment,
            FIELD,
            "resultBackMyProfileOrCardFragment"
        )

        popBackStackInclusive(
            R.id.myProfileFragment,
            fragment,
            false
        )
    }

    override fun updateNotice(address: AddressArgsModel) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            // Both branches pass the address under ARG_ADDRESS. Only this branch also forwards
            // argRegistrationUpdateData, the same key hide reads from arguments.
            REGISTRATION_UPDATE_FLOW -> {
                navigateTo(
                    fragment,
                    R.id.action_changeInformCep_to_changeAddress,
                    bundleOf(
                        "ARG_ADDRESS" to address,
                        "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                    )
                )
            }

            else -> {
                navigateTo(
                    fragment,
                    R.id.action_changeInformCepFragment2_to_changeAddressFragment2,
                    bundleOf(
                        "ARG_ADDRESS" to address
                    )
                )
            }
        }
    }

    override fun showFooter(address: AddressModel) {
        // Always navigates with defaultNavOptions, whatever the current flow.
        navigateTo(
            fragment,
            actionId = R.id.changeMyAddressFragment,
            bundle = bundleOf(
                "arg_put_address_model" to address
            ),
            navOptions = defaultNavOptions()
        )
    }

    override fun showNotice(address: AddressArgsModel) {
        // Like showFooter, this ignores the current flow and always opens the billing confirmation
        // screen.
        navigateTo(
            fragment,
            actionId = R.id.confirmBillingAddressFragment,
            bundle = bundleOf(
                "ARG_ADDRESS" to address
            ),
            navOptions = defaultNavOptions()
        )
    }

    override fun setCallbacks(
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        default: () -> Unit
    ) {
        // Exactly one function runs per call. The flow-specific callback runs when it is non-null;
        // otherwise default runs. Any other ordinal always runs default.
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            REGISTRATION_UPDATE_FLOW -> {
                if (onConfirm != null) {
                    onConfirm()
                } else {
                    default()
                }
            }

            CANCEL_FLOW -> {
                if (onCancel != null) {
                    onCancel()
                } else {
                    default()
                }
            }

            else -> {
                default()
            }
        }
    }

    companion object {
        /**
         * Saved-state key under which show leaves its result for the profile screen.
         */
        private const val FIELD = "address"

        // Ordinals of the NavFlow returned by BottomNavUtils.currentNavIndex()
        private const val REGISTRATION_UPDATE_FLOW = 7
        /**
         * Only setCallbacks checks this value. In the navigation methods, the cancel flow falls
         * into the else branches.
         */
        private const val CANCEL_FLOW = 13
    }
}
