/*
 * Routes the registration-update screens through the navigation graph. Each
 * UpdateRegistrationActions callback picks one navigation action and passes the registration data
 * on as a JSON string under "argRegistrationUpdateData". showSummary and submitUpdate serialize
 * the RegistrationData they receive. The other methods forward the string already in the
 * fragment's arguments, so the same data travels from screen to screen. Item markers such as
 * "email", "phone" and "address" sent to the success screen are what continueFlow later branches
 * on. Because findNavController is used, the fragment must be hosted in a navigation graph when
 * any callback runs.
 */
package app.registrationupdate

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.format.toJsonOrEmpty
import app.navigation4.BottomNavUtils
import app.registration.model.RegistrationData
import app.registration.model.ValidationLevel
import com.artech.eaplic.garnovel.R
import registration.update.success.UpdateRegistrationActions

/**
 * Holds only the fragment and keeps no state of its own. Every destination and argument comes from
 * the call's parameters or from the fragment's current arguments.
 */
internal class UpdateRegistrationNavigator(private val fragment: Fragment) : UpdateRegistrationActions {

    /**
     * Serializes the given data afresh and moves on to the phone-number screen.
     */
    override fun showSummary(userRegistrationData: RegistrationData) {
        val dataArgs = bundleOf("argRegistrationUpdateData" to userRegistrationData.toJsonOrEmpty())
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_updateRegistrationIsMyPhone_to_phoneNumber,
            bundle = dataArgs
        )
    }

    override fun submitUpdate(userRegistrationData: RegistrationData, cellPhone: String, guid: String) {
        // Both values must be non-empty to reach number confirmation. For example, cellPhone ""
        // with any guid skips confirmation and goes straight to the success screen.
        if (cellPhone.isNotEmpty() && guid.isNotEmpty()) {
            val args = bundleOf(
                "cellPhone" to cellPhone,
                "guid" to guid,
                "argRegistrationUpdateData" to userRegistrationData.toJsonOrEmpty()
            )

            BottomNavUtils.navigateTo(
                fragment,
                actionId = R.id.action_updateRegistrationIsMyPhone_to_confirmNumber,
                bundle = args
            )
        } else {
            // A "phone" item is not matched by either named branch in continueFlow, so it falls to
            // its else branch.
            val args = bundleOf(
                "argRegistrationUpdateItemSuccess" to "phone",
                "argRegistrationUpdateData" to userRegistrationData.toJsonOrEmpty()
            )
            BottomNavUtils.navigateTo(
                fragment,
                actionId = R.id.action_updateRegistrationIsMyPhone_to_updateRegistrationItemSuccess,
                bundle = args
            )
        }
    }

    override fun trackEvent(email: String, guid: String) {
        // Follows the same rule for email. Here the data is forwarded from the fragment's
        // arguments, so a missing argument puts null into the bundle.
        if (email.isNotEmpty() && guid.isNotEmpty()) {
            val args = bundleOf(
                "argEmail" to email,
                "argGuidEmail" to guid,
                "argRegistrationUpdateData" to fragment.arguments?.getString(
                    "argRegistrationUpdateData"
                )
            )
            BottomNavUtils.navigateTo(
                fragment,
                actionId = R.id.action_updateRegistrationIsMyEmail_to_confirmEmail,
                bundle = args
            )
        } else {
            // An "email" item makes continueFlow go on to address confirmation.
            val args = bundleOf(
                "argRegistrationUpdateItemSuccess" to "email",
                "argRegistrationUpdateData" to fragment.arguments?.getString(
                    "argRegistrationUpdateData"
                )
            )
            BottomNavUtils.navigateTo(
                fragment,
                actionId = R.id.action_updateRegistrationIsMyEmail_to_updateRegistrationItemSuccess,
                bundle = args
            )
        }
    }

    override fun clearState() {
        // Returns to the email-entry screen, forwarding the current data unchanged.
        val args = bundleOf("argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData"))
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_updateRegistrationIsMyEmail_to_InformEmail,
            bundle = args
        )
    }

    /**
     * Picks the next step after a success screen from the item just updated. "email" leads to
     * address confirmation. "address" leads to basic data, either the edit form or the info
     * screen. Anything else, such as "phone", leads to email, either confirmation or entry.
     */
    override fun continueFlow(registrationData: RegistrationData?, registrationItem: String) {
        // Every branch forwards this string. The registrationData parameter only steers the
        // branching and is never serialized here.
        val userRegistrationData = fragment.arguments?.getString("argRegistrationUpdateData")
        when (registrationItem) {
            "email" -> {
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.action_updateRegistration_ItemSuccess_to_confirmAddress,
                    bundle = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                )
            }
            "address" -> {
                // A null registrationData or null basicData selects the info screen.
                if (registrationData?.basicData != null) {
                    BottomNavUtils.navigateTo(
                        fragment,
                        actionId = R.id.action_updateRegistrationItemSuccess_to_updateRegistrationBasicData,
                        bundle = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                    )
                } else {
                    BottomNavUtils.navigateTo(
                        fragment,
                        actionId = R.id.action_updateRegistrationItemSuccess_to_updateRegistrationBasicDataInfo,
                        bundle = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                    )
                }
            }
            else -> {
                // Null data, a null email or an empty string all count as no email, since "==
                // true" turns a null result into false.
                val hasEmail = registrationData?.emailData?.email?.isNotEmpty() == true
                if (hasEmail) {
                    BottomNavUtils.navigateTo(
                        fragment,
                        actionId = R.id.action_updateRegistrationItemSuccess_to_updateRegistrationIsMyEmail,
                        bundle = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                    )
                } else {
                    BottomNavUtils.navigateTo(
                        fragment,
                        actionId = R.id.action_updateRegistrationItemSuccess_to_informEmail,
                        bundle = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                    )
                }
            }
        }
    }

    override fun onRetry() {
        // Moves from the basic-data edit screen to its info screen, carrying the data along.
        val args = bundleOf("argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData"))
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.updateRegistrationBasicData_to_updateRegistrationBasicDataInfo,
            bundle = args
        )
    }

    override fun dismiss() {
        // Leads from address confirmation to the changeInformCep destination.
        val args = bundleOf("argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData"))
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_updateRegistrationConfirmAddress_to_changeInformCep,
            bundle = args
        )
    }

    override fun onLoaded() {
        // Pops only the current destination and passes nothing back.
        fragment.findNavController().popBackStack()
    }

    override fun hideLoading() {
        // The "address" marker makes continueFlow route on to the basic-data screens.
        val args = bundleOf(
            "argRegistrationUpdateItemSuccess" to "address",
            "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
        )
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_updateRegistrationConfirmAddress_to_updateRegistrationItemSuccess,
            bundle = args
        )
    }

    override fun navigateBack() {
        val navController = fragment.findNavController()
        // Return to the home screen when it is reachable, otherwise to the account home
        val direction = if (BottomNavUtils.tryNavigate(navController, R.id.homeFragment)) {
            R.id.homeFragment
        } else {
            R.id.myAccountHomeFragment
        }
        // No bundle is passed, so the registration data is not carried to either home screen.
        BottomNavUtils.navigateTo(
            fragment,
            actionId = direction
        )
    }

    override fun showMessage(i: Int) {
        // Maps the numeric code to a ValidationLevel. An unknown code gives null and, like every
        // level other than ONLY_BASIC_DATA, takes the facial-biometrics branch.
        val type = ValidationLevel.values().find { type -> type.code == i }
        if (type == ValidationLevel.ONLY_BASIC_DATA) {
            // Only this branch forwards the raw code, under "argsUpdateDataType".
            val args = bundleOf(
                "argRegistrationUpdateData" to fragment.arguments?.getString(
                    "argRegistrationUpdateData"
                ), "argsUpdateDataType" to i
            )
            // Uses the default navigation options from BottomNavUtils, as the facial-biometrics
            // branch does.
            BottomNavUtils.navigateTo(
                fragment,
                actionId = R.id.updateRegistrationSuccessFragment,
                navOptions = BottomNavUtils.defaultNavOptions(),
                bundle = args
            )
        } else {
            val args = bundleOf(
                "argRegistrationUpdateData" to fragment.arguments?.getString(
                    "argRegistrationUpdateData"
                )
            )
            BottomNavUtils.navigateTo(
                fragment,
                actionId = R.id.facialBiometricsInformationFragment,
                navOptions = BottomNavUtils.defaultNavOptions(),
                bundle = args
            )
        }
    }

}
