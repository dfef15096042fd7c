package app.address

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import callbacks.AddressNavigator
import app.changeaddress.AddressArgsModel
import com.artech.eaplic.garnovel.R
import fragments.setSavedStateValue
import model.AddressModel
import navigation.defaultNavOptions
import navigation.getCurrentFragmentId
import navigation.isInBackStack
import navigation.navigate
import navigation.popBackStack

/**
 * Picks each destination from the ordinal of getCurrentFragmentId(), so reordering that enum's
 * entries silently changes which branch runs.
 */
class AddressFragmentNavigator(private val fragment: Fragment) : AddressNavigator {

    override fun hide() {
        when (fragment.getCurrentFragmentId().ordinal) {
            // Tells the success screen that the address item was updated. It forwards
            // argRegistrationUpdateData from this fragment's arguments, which is null when absent.
            REGISTRATION_UPDATE_FLOW -> {
                fragment.navigate(
                    R.id.action_changeAddress_to_updateRegistrationItemSuccess,
                    bundleOf(
                        "argRegistrationUpdateItemSuccess" to "address",
                        "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                    )
                )
            }

            else -> {
                fragment.navigate(
                    R.id.successChangeAddressFragment2,
                    navOptions = defaultNavOptions()
                )
            }
        }
    }

    override fun expand() {
        // Each flow returns to its own copy of the CEP screen. The two destination ids are not
        // interchangeable.
        when (fragment.getCurrentFragmentId().ordinal) {
            REGISTRATION_UPDATE_FLOW -> {
                popBackStack(
                    R.id.changeInformCepFragment,
                    fragment,
                    false
                )
            }

            else -> {
                popBackStack(
                    R.id.changeInformCepFragment2,
                    fragment,
                    false
                )
            }
        }
    }

    override fun collapse() {
        // Prefers homeFragment only when it is already on the back stack. Otherwise it falls back
        // to myAccountHomeFragment.
        val homeDestination =
            if (fragment.findNavController().isInBackStack(R.id.homeFragment)) {
                R.id.homeFragment
            } else {
                R.id.myAccountHomeFragment
            }

        popBackStack(
            homeDestination,
            fragment,
            false
        )
    }

    override fun show() {
        // Must run before the pop below, so myProfileFragment holds the result under FIELD when it
        // is shown again.
        fragment.setSavedStateValue(
            R.id.myProfileFragment,
            FIELD,
            "resultBackMyProfileOrCardFragment"
        )

        popBackStack(
            R.id.myProfileFragment,
            fragment,
            false
        )
    }

    override fun updateNotice(address: AddressArgsModel) {
        when (fragment.getCurrentFragmentId().ordinal) {
            // Keeps argRegistrationUpdateData travelling with the address, so hide() can pass it
            // on from the next screen.
            REGISTRATION_UPDATE_FLOW -> {
                fragment.navigate(
                    R.id.action_changeInformCep_to_changeAddress,
                    bundleOf(
                        "ARG_ADDRESS" to address,
                        "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                    )
                )
            }

            else -> {
                fragment.navigate(
                    R.id.action_changeInformCepFragment2_to_changeAddressFragment2,
                    bundleOf(
                        "ARG_ADDRESS" to address
                    )
                )
            }
        }
    }

    override fun showFooter(address: AddressModel) {
        fragment.navigate(
            destinationId = R.id.changeMyAddressFragment,
            arguments = bundleOf(
                "arg_put_address_model" to address
            ),
            navOptions = defaultNavOptions()
        )
    }

    override fun showNotice(address: AddressArgsModel) {
        fragment.navigate(
            destinationId = R.id.confirmBillingAddressFragment,
            arguments = bundleOf(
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
        // Runs onConfirm in the registration update flow and onCancel in the cancel flow. A null
        // callback, or any other flow, runs default instead.
        when (fragment.getCurrentFragmentId().ordinal) {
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
        private const val FIELD = "address"

        // Ordinals of the flow value returned by getCurrentFragmentId()
        private const val REGISTRATION_UPDATE_FLOW = 7
        private const val CANCEL_FLOW = 13
    }
}
