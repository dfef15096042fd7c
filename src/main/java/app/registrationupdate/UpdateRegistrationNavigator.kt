package app.registrationupdate

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.format.toJsonOrEmpty
import app.navigation4.defaultNavOptions
import app.navigation4.navigateTo
import app.navigation4.tryNavigate
import app.registration.model.RegistrationData
import app.registration.model.ValidationLevel
import com.artech.eaplic.garnovel.R
import registration.update.success.UpdateRegistrationActions

/**
 * Forwards the serialized registration data under "argRegistrationUpdateData" on every step. Most
 * methods copy it unchanged from this fragment's arguments, so it stays null if it was never set.
 */
internal class UpdateRegistrationNavigator(private val fragment: Fragment) : UpdateRegistrationActions {

    override fun showSummary(userRegistrationData: RegistrationData) {
        val dataArgs = bundleOf("argRegistrationUpdateData" to userRegistrationData.toJsonOrEmpty())
        fragment.navigateTo(
            idRes = R.id.action_updateRegistrationIsMyPhone_to_phoneNumber,
            args = dataArgs
        )
    }

    override fun submitUpdate(userRegistrationData: RegistrationData, cellPhone: String, guid: String) {
        // Confirmation needs both a phone and a guid. If either is empty, the phone step counts as
        // done and the success screen gets item "phone".
        if (cellPhone.isNotEmpty() && guid.isNotEmpty()) {
            val args = bundleOf(
                "cellPhone" to cellPhone,
                "guid" to guid,
                "argRegistrationUpdateData" to userRegistrationData.toJsonOrEmpty()
            )

            fragment.navigateTo(
                idRes = R.id.action_updateRegistrationIsMyPhone_to_confirmNumber,
                args = args
            )
        } else {
            val args = bundleOf(
                "argRegistrationUpdateItemSuccess" to "phone",
                "argRegistrationUpdateData" to userRegistrationData.toJsonOrEmpty()
            )
            fragment.navigateTo(
                idRes = R.id.action_updateRegistrationIsMyPhone_to_updateRegistrationItemSuccess,
                args = args
            )
        }
    }

    override fun trackEvent(email: String, guid: String) {
        // If the email or guid is empty, the email step counts as done and the success screen gets
        // item "email".
        if (email.isNotEmpty() && guid.isNotEmpty()) {
            val args = bundleOf(
                "argEmail" to email,
                "argGuidEmail" to guid,
                "argRegistrationUpdateData" to fragment.arguments?.getString(
                    "argRegistrationUpdateData"
                )
            )
            fragment.navigateTo(
                idRes = R.id.action_updateRegistrationIsMyEmail_to_confirmEmail,
                args = args
            )
        } else {
            val args = bundleOf(
                "argRegistrationUpdateItemSuccess" to "email",
                "argRegistrationUpdateData" to fragment.arguments?.getString(
                    "argRegistrationUpdateData"
                )
            )
            fragment.navigateTo(
                idRes = R.id.action_updateRegistrationIsMyEmail_to_updateRegistrationItemSuccess,
                args = args
            )
        }
    }

    override fun clearState() {
        val args = bundleOf("argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData"))
        fragment.navigateTo(
            idRes = R.id.action_updateRegistrationIsMyEmail_to_InformEmail,
            args = args
        )
    }

    /**
     * registrationItem names the step just finished. The passed registrationData only picks the
     * branch. The forwarded data always comes from this fragment's arguments.
     */
    override fun continueFlow(registrationData: RegistrationData?, registrationItem: String) {
        val userRegistrationData = fragment.arguments?.getString("argRegistrationUpdateData")
        // These labels must match the "argRegistrationUpdateItemSuccess" values sent to the
        // success screen. "phone" has no label of its own and falls to else.
        when (registrationItem) {
            "email" -> {
                fragment.navigateTo(
                    idRes = R.id.action_updateRegistration_ItemSuccess_to_confirmAddress,
                    args = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                )
            }
            "address" -> {
                if (registrationData?.basicData != null) {
                    fragment.navigateTo(
                        idRes = R.id.action_updateRegistrationItemSuccess_to_updateRegistrationBasicData,
                        args = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                    )
                } else {
                    fragment.navigateTo(
                        idRes = R.id.action_updateRegistrationItemSuccess_to_updateRegistrationBasicDataInfo,
                        args = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                    )
                }
            }
            else -> {
                // A null or empty email counts as no email, so the user is sent to enter one.
                val hasEmail = registrationData?.emailData?.email?.isNotEmpty() == true
                if (hasEmail) {
                    fragment.navigateTo(
                        idRes = R.id.action_updateRegistrationItemSuccess_to_updateRegistrationIsMyEmail,
                        args = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                    )
                } else {
                    fragment.navigateTo(
                        idRes = R.id.action_updateRegistrationItemSuccess_to_informEmail,
                        args = bundleOf("argRegistrationUpdateData" to userRegistrationData)
                    )
                }
            }
        }
    }

    override fun onRetry() {
        val args = bundleOf("argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData"))
        fragment.navigateTo(
            idRes = R.id.updateRegistrationBasicData_to_updateRegistrationBasicDataInfo,
            args = args
        )
    }

    override fun dismiss() {
        val args = bundleOf("argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData"))
        fragment.navigateTo(
            idRes = R.id.action_updateRegistrationConfirmAddress_to_changeInformCep,
            args = args
        )
    }

    override fun onLoaded() {
        fragment.findNavController().q()
    }

    override fun hideLoading() {
        val args = bundleOf(
            "argRegistrationUpdateItemSuccess" to "address",
            "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
        )
        fragment.navigateTo(
            idRes = R.id.action_updateRegistrationConfirmAddress_to_updateRegistrationItemSuccess,
            args = args
        )
    }

    override fun navigateBack() {
        val navController = fragment.findNavController()
        // Return to the home screen when it is reachable, otherwise to the account home
        val direction = if (navController.tryNavigate(R.id.homeFragment)) {
            R.id.homeFragment
        } else {
            R.id.myAccountHomeFragment
        }
        fragment.navigateTo(
            idRes = direction
        )
    }

    override fun showMessage(i: Int) {
        // A code that matches no ValidationLevel gives null and takes the facial biometrics path.
        val type = ValidationLevel.values().find { type -> type.code == i }
        if (type == ValidationLevel.ONLY_BASIC_DATA) {
            // Only this path forwards the raw code, as "argsUpdateDataType".
            val args = bundleOf(
                "argRegistrationUpdateData" to fragment.arguments?.getString(
                    "argRegistrationUpdateData"
                ), "argsUpdateDataType" to i
            )
            fragment.navigateTo(
                idRes = R.id.updateRegistrationSuccessFragment,
                navOptions = defaultNavOptions(),
                args = args
            )
        } else {
            val args = bundleOf(
                "argRegistrationUpdateData" to fragment.arguments?.getString(
                    "argRegistrationUpdateData"
                )
            )
            fragment.navigateTo(
                idRes = R.id.facialBiometricsInformationFragment,
                navOptions = defaultNavOptions(),
                args = args
            )
        }
    }

}
