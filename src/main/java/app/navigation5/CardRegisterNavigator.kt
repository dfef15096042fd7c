/*
 * Turns the view and coordinator callbacks of the card register, card access, password, my account
 * and address screens into Navigation calls for one fragment, mostly through BottomNavUtils. Most
 * methods branch on the ordinal that BottomNavUtils.currentNavIndex reports for the fragment, so
 * the same callback leads to a different screen in each flow. Others first ask tryNavigate whether
 * a destination is reported and only then pop back to it. A chain of open* methods calls the step
 * before it and then pushes its own screen, so one call rebuilds the whole registration stack in
 * order. The class keeps state in only two places: the help bottom sheet and the loading dialog it
 * is showing.
 */
package app.navigation5

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.cardregister.view.CardAuthView
import app.cardregister.view.CepDialogView
import app.cardregister.view.CepRegisterFlowView
import app.cardregister.view.CepRegisterView
import app.cardregister.view.PasswordView
import app.cardregister.view.ValueView
import app.fragments.showDialogOnce
import app.format.toJsonOrEmpty
import app.maintenance.MessageDialog
import app.navigation4.BottomNavUtils
import app.registration.model.RegistrationData
import app.terms.HtmlDialogFragment
import app.userdata.UserAddressModel
import br.com.garnovel.base_feature.dialog.LoadingDialog
import com.artech.eaplic.garnovel.R
import com.artech.eaplic.garnovel.R.id as ResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.codes.CodeType
import app.address.model.AddressModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.AuthenticationCoordinator

/**
 * Implements seven interfaces over a single fragment and looks up that fragment's NavController on
 * each call, so it only works while the fragment sits inside a NavHost. The class is open, but
 * almost every override is final. Only clearEntireStack, setLoading, setAccountVisible and
 * setVisible can be replaced by a subclass.
 */
open class CardRegisterNavigator(
    private val fragment: Fragment
) : CepRegisterFlowView, CepRegisterView, CardAuthView, CepDialogView, PasswordView, ValueView, AuthenticationCoordinator {

    /**
     * The sheet built by showBottomSheet. Its own callback dismisses it and sets this field back
     * to null. Until that callback runs, later calls reuse this sheet, so a different title or
     * type passed in the meantime is not shown.
     */
    private var bottomSheet: HtmlDialogFragment? = null

    /** The dialog that setLoading(true) showed, closed and dropped by setLoading(false). */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Exactly one callback runs per call, chosen by the flow ordinal. Ordinal 0 has no branch of
     * its own, so it falls to onCardRegister, and so does any ordinal above 12.
     * setOptionalCallbacks uses the same ordinal-to-callback pairing, which the comments below use
     * to refer to flows.
     */
    final override fun setCallbacks(
        onCardRegister: () -> Unit,
        onCardAccess: () -> Unit,
        onForgotRenraVo: () -> Unit,
        onCardApproved: () -> Unit,
        onCardDeviceRegister: () -> Unit,
        onCardDataEdit: () -> Unit,
        onCardResendRequest: () -> Unit,
        onUserRegistrationUpdate: () -> Unit,
        onMyAccountCreation: () -> Unit,
        onMyAccountUpdatePassword: () -> Unit,
        onCardRequestAdapted: () -> Unit,
        onAddAddress: () -> Unit,
        onMyAccount: () -> Unit
    ) {
        // The numeric branches in this class are ordinals of the current navigation flow
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            1 -> onCardAccess()
            2 -> onCardApproved()
            3 -> onCardDeviceRegister()
            4 -> onForgotRenraVo()
            5 -> onCardDataEdit()
            6 -> onCardResendRequest()
            7 -> onUserRegistrationUpdate()
            8 -> onMyAccountCreation()
            9 -> onMyAccountUpdatePassword()
            10 -> onCardRequestAdapted()
            11 -> onAddAddress()
            12 -> onMyAccount()
            else -> onCardRegister()
        }
    }

    /**
     * The edit data check runs before the flow ordinal and wins whenever it is true. Otherwise
     * ordinal 5 (onCardDataEdit) also returns to edit data. Ordinal 10 (onCardRequestAdapted) goes
     * to income data with default options. Every other ordinal takes the phone number action.
     */
    final override fun openInformBasicsData() {
        if (BottomNavUtils.isOnEditDataScreen(fragment)) {
            openEditData()
            return
        }
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5 -> openEditData()
            10 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_basicDataFragment_to_informIncomeDataFragment,
                navOptions = BottomNavUtils.defaultNavOptions()
            )
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_informBasicsDataFragment_to_phoneNumberFragment)
        }
    }

    /**
     * Calls openBasicData first, which pushes four entries (onboarding card, benefits, renraVo,
     * basic data). The phone number screen then becomes the fifth entry, so back from it walks
     * through the earlier registration steps.
     */
    final override fun openPhoneNumber() {
        openBasicData()
        val options = BottomNavUtils.navOptionsForCardHome(false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.phoneNumberFragment, navOptions = options)
    }

    /**
     * Uses navigateUp rather than popping a fixed destination, and ignores its Boolean result.
     * navigateBack calls this method.
     */
    final override fun popBackStack() {
        fragment.findNavController().navigateUp()
    }

    final override fun openResendOnboardingDocuments() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_resend_onboardingCardFragment_to_selectDocumentFragment)
    }

    /**
     * Returns to the cardSessionStatusFragment entry already on the stack instead of pushing
     * another one. retry relies on this.
     */
    final override fun openCardSessionStatus() {
        BottomNavUtils.popBackStackTo(fragment, ResourceIds.cardSessionStatusFragment)
    }

    /**
     * Card home is pushed first, so the access graph pushed next sits above it and back from that
     * graph lands on card home.
     */
    final override fun openCardHomeWithAccess() {
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.cardHomeFragment, navOptions = options)

        // Only the pop animations are set here, so this push uses no enter or exit animation from
        // these options.
        val optionsR = NavOptions.Builder()
            .setPopEnterAnim(R.anim.nav_slide_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_slide_pop_exit_anim)
            .build()
        // The action is named from cardHomeFragment, which the push above has just made the
        // current destination. The two pushes must keep this order.
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_cardHomeFragment_to_card_access_navigation, navOptions = optionsR)
    }

    final override fun openCardApprovedWithStatus() {
        // The pop-up target is cardStatusFragment, so the approved screen replaces the stack above
        // that status screen instead of piling onto it.
        val options = BottomNavUtils.navOptionsWithPopUpTo(ResourceIds.cardStatusFragment)
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_accessInformPasswordFragment_to_card_approved, navOptions = options)
    }

    final override fun openInformCpf() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_onboardingCardFragment_to_informCpfFragment)
    }

    /**
     * The argument key changes by branch. Ordinal 0 sends cpf as arg_create_account_cpf, the
     * fallback sends it as cpf_approved, ordinals 3 and 6 send solicitationId instead, and 4 and 5
     * send no cpf at all. Example: ordinal 0 with canOpenAccessCardScreen false opens dontHaveCard
     * carrying the cpf.
     */
    final override fun openCardStatusScreen(
        cardSituation: CodeType,
        cpf: String,
        solicitationId: Int?,
        canOpenAccessCardScreen: Boolean
    ) {
        // Branches follow the ordinal of the card situation
        when (cardSituation.ordinal) {
            // The same bundle goes to both targets. Only canOpenAccessCardScreen decides between
            // account creation and the screen for a customer without a card.
            0 -> if (canOpenAccessCardScreen) {
                BottomNavUtils.navigateTo(fragment, ResourceIds.my_account_creation_navigation, bundleOf(
                    "arg_create_account_cpf" to cpf
                ), BottomNavUtils.defaultNavOptions())
            } else {
                BottomNavUtils.navigateTo(fragment, ResourceIds.dontHaveCard, bundleOf(
                    "arg_create_account_cpf" to cpf
                ), BottomNavUtils.defaultNavOptions())
            }
            // This branch passes no navOptions, unlike its siblings, and hands the generic status
            // screen a fixed option string.
            4 -> {
                BottomNavUtils.navigateTo(
                    fragment,
                    ResourceIds.garnovelGenericStatusFragment,
                    bundleOf("genericStatusOption" to "no_password_registered")
                )
            }
            5 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.my_account_password_update_navigation,
                navOptions = BottomNavUtils.defaultNavOptions()
            )
            // Same destination as the fallback, but keyed by solicitation id. A null
            // solicitationId is stored in the bundle as a null value.
            3, 6 -> BottomNavUtils.navigateTo(fragment, ResourceIds.accessInformPasswordFragment, bundleOf(
                "argSolicitationId" to solicitationId
            ), BottomNavUtils.defaultNavOptions())
            else -> {
                BottomNavUtils.navigateTo(fragment, ResourceIds.accessInformPasswordFragment, bundleOf(
                    "cpf_approved" to cpf
                ), BottomNavUtils.defaultNavOptions())
            }
        }
    }

    /**
     * Only ordinal 4 (onForgotRenraVo) moves on to the email screen. Every other flow makes this
     * call a no-op through the empty else.
     */
    final override fun navigateInformEmail(updatePassword: Boolean) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            4 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_password_selectCodeReceivementFragment_to_informEmailFragment,
                bundleOf("arg_update_password" to updatePassword)
            )
            else -> {}
        }
    }

    /**
     * Only ordinals 4 and 7 navigate. The when has no else, so any other ordinal does nothing. The
     * two branches carry the same values under different keys
     * (arg_confirm_email_input/arg_confirm_email_guid versus argEmail/argGuidEmail).
     */
    final override fun navigateConfirmEmail(guidEmail: String, email: String, getTimeSaved: Boolean, updatePassword: Boolean) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            4 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_password_informEmailFragment_to_confirmCodeEmailFragment,
                bundleOf(
                    "arg_confirm_email_input" to email,
                    "arg_confirm_email_guid" to guidEmail,
                    "getTimeSaved" to getTimeSaved,
                    "arg_update_password" to updatePassword
                )
            )
            // hasChangedEmail is always true here. argRegistrationUpdateData is copied from this
            // fragment's own arguments and is null when that argument is absent.
            7 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_registration_update_informEmail_to_confirmEmail,
                bundleOf(
                    "argEmail" to email,
                    "argGuidEmail" to guidEmail,
                    "hasChangedEmail" to true,
                    "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                )
            )
        }
    }

    /**
     * Each flow has its own action from the phone screen to its confirm screen, and the bundles
     * differ. Ordinal 4 adds arg_update_password, ordinals 7 and 10 add isNewPhone true, and
     * ordinal 7 also forwards argRegistrationUpdateData. Ordinal 10 and the fallback use one
     * action and differ only by isNewPhone.
     */
    final override fun navigateConfirmNumber(cellPhone: String, guid: String, getTimeSaved: Boolean, updatePassword: Boolean) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            4 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_password_phoneNumber_to_confirmNumber,
                bundleOf(
                    "cellPhone" to cellPhone,
                    "guid" to guid,
                    "getTimeSaved" to getTimeSaved,
                    "arg_update_password" to updatePassword
                )
            )
            // The edit data flow gets its own action but the basic three-key bundle.
            // updatePassword is not sent.
            5 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_edit_phoneNumberFragment_to_confirmNumberFragment,
                bundleOf("cellPhone" to cellPhone, "guid" to guid, "getTimeSaved" to getTimeSaved)
            )
            7 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_phoneNumber_to_confirmNumber,
                bundleOf(
                    "cellPhone" to cellPhone,
                    "guid" to guid,
                    "getTimeSaved" to getTimeSaved,
                    "isNewPhone" to true,
                    "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                )
            )
            // Ordinal 8 uses the same action id as ordinal 7 but without isNewPhone or the
            // registration data.
            8 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_phoneNumber_to_confirmNumber,
                bundleOf("cellPhone" to cellPhone, "guid" to guid, "getTimeSaved" to getTimeSaved)
            )
            9 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_phoneNumberFragment_to_confirmNumberFragment2,
                bundleOf("cellPhone" to cellPhone, "guid" to guid, "getTimeSaved" to getTimeSaved)
            )
            10 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_phoneNumberFragment_to_confirmNumberFragment,
                bundleOf(
                    "cellPhone" to cellPhone,
                    "guid" to guid,
                    "getTimeSaved" to getTimeSaved,
                    "isNewPhone" to true
                )
            )
            else -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_phoneNumberFragment_to_confirmNumberFragment,
                bundleOf("cellPhone" to cellPhone, "guid" to guid, "getTimeSaved" to getTimeSaved)
            )
        }
    }

    /**
     * Calls openRenraVoBenefits first, then pushes informBasicsData as the fourth entry of the
     * rebuilt stack.
     */
    final override fun openBasicData() {
        openRenraVoBenefits()
        val options = BottomNavUtils.navOptionsForCardHome(false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.informBasicsDataFragment, navOptions = options)
    }

    final override fun openBasicDataFromBenefits() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_benefitsCreateAccount_to_basicDataFragment)
    }

    final override fun openExpiredDateFromPassword() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_passwordCardFragment_to_expiredDateFragment)
    }

    /**
     * After onboarding, pushes benefitsCreateAccount and then renraVo. That makes renraVo the
     * third entry, with benefits directly below it.
     */
    final override fun openRenraVoBenefits() {
        openOnboardingCard()
        val options = BottomNavUtils.navOptionsForCardHome(false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.benefitsCreateAccountFragment, navOptions = options)
        BottomNavUtils.navigateTo(fragment, ResourceIds.renraVoFragment, navOptions = BottomNavUtils.navOptionsForCardHome(false))
    }

    /**
     * updatePassword is sent under arg_update_password, the same key the ordinal 4 branches of
     * this class pass along the password flow.
     */
    final override fun openForgotRenraVo(updatePassword: Boolean) {
        BottomNavUtils.navigateTo(
            fragment,
            ResourceIds.action_accessInformPasswordFragment_to_accessForgotPassword,
            bundleOf("arg_update_password" to updatePassword)
        )
    }

    /**
     * Enters the stores graph with default options. openStoresAfterClear does the same after
     * clearing the session status.
     */
    final override fun openStores() {
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.stores_navigation, navOptions = options)
    }

    final override fun openFaqAnswer() {
        val bundle = bundleOf("argFaqAnswerCode" to 21)
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.faqAnswerFragment, bundle, options)
    }

    /**
     * The pop comes first so that cardSessionStatusFragment is on top when the action named from
     * it is taken. handleCardSituation uses this method for ordinals 7 and 2.
     */
    final override fun openCardMyAccount() {
        BottomNavUtils.popBackStackInclusive(ResourceIds.cardSessionStatusFragment, fragment, false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_cardSessionStatusFragment_to_card_my_account_navigation)
    }

    /**
     * Ordinal 10 pushes a new informCepFragment. Every other flow pops back to the
     * informCepFragment entry already on the stack instead.
     */
    final override fun navigateInformCep() {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            10 -> BottomNavUtils.navigateTo(fragment, ResourceIds.informCepFragment)
            else -> BottomNavUtils.popBackStackInclusive(ResourceIds.informCepFragment, fragment, false)
        }
    }

    /**
     * A reported editDataFragment overrides the flow and returns there. Otherwise the ordinal
     * picks the step after facial biometrics. Ordinals 1 and 3 forward the confirm code arguments
     * that getCodeArguments finds, which may be null. Ordinal 4 forwards updatePassword. Ordinal 7
     * opens update success with the registration data string and updateDataType, which may be
     * null.
     */
    final override fun navigateUpdateStep(updatePassword: Boolean, updateDataType: Int?) {
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.editDataFragment)) {
            openEditData()
            return
        }
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            1 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_facialBiometricInformation_to_renraVoFragment2,
                getCodeArguments()
            )
            10 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_facialBiometricsInformationFragment_to_passwordCardFragment
            )
            3 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_facialBiometricInformation_to_deviceAuthorizedFragment,
                getCodeArguments()
            )
            4 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_facialBiometricsInformationFragment_to_renraVoFragment,
                bundleOf("arg_update_password" to updatePassword)
            )
            // Reached only when tryNavigate did not report editDataFragment, yet the pop back to
            // edit data is still attempted.
            5 -> openEditData()
            // Ordinal 6 reaches edit data by pushing an action, unlike ordinal 5, which pops back
            // to an existing entry.
            6 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_facialBiometricInformation_to_editDataFragment
            )
            7 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.updateRegistrationSuccessFragment,
                bundleOf(
                    "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData"),
                    "argsUpdateDataType" to updateDataType
                ),
                BottomNavUtils.defaultNavOptions()
            )
            else -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_facialBiometricsInformationFragment_to_expiredDate
            )
        }
    }

    /**
     * Pops the back stack back to the edit data screen.
     */
    fun openEditData() = BottomNavUtils.popBackStackTo(fragment, ResourceIds.editDataFragment)

    /**
     * Pops only when selectCodeReceivementFragment is reported. Otherwise the stack is left as it
     * is.
     */
    final override fun clearCodeReceivement() {
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.selectCodeReceivementFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.selectCodeReceivementFragment, fragment, false)
        }
    }

    /**
     * Pops without checking first that cardHomeFragment is on the stack, unlike the session status
     * methods below.
     */
    final override fun clearCardHome() {
        BottomNavUtils.popBackStackInclusive(ResourceIds.cardHomeFragment, fragment, false)
    }

    final override fun dismiss() {
        // The checks are exclusive. cardRequestHomeFragment is popped when reported,
        // myAccountSessionStatusFragment only otherwise; with neither on the stack (a request started
        // from the card home), the flow's own graph is left for the screen it was started from.
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.cardRequestHomeFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.cardRequestHomeFragment, fragment, false)
        } else if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.myAccountSessionStatusFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.myAccountSessionStatusFragment, fragment, false)
        } else {
            // currentDestination is null before any destination is shown, and parent is null for
            // the root graph. In either case nothing is popped.
            fragment.findNavController().currentDestination?.parent?.let {
                BottomNavUtils.popBackStackInclusive(it.id, fragment, true)
            }
        }
    }

    /**
     * cardSessionStatusFragment is checked first. myAccountSessionStatusFragment is popped only
     * when the first is not reported, and when neither is reported nothing happens. close calls
     * this method.
     */
    final override fun clearSessionStatusOnly() {
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.cardSessionStatusFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.cardSessionStatusFragment, fragment, false)
        } else if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.myAccountSessionStatusFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.myAccountSessionStatusFragment, fragment, false)
        }
    }

    /**
     * Makes the same checks and pops as clearSessionStatusOnly. openStoresAfterClear calls this
     * one.
     */
    final override fun clearSessionStatus() {
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.cardSessionStatusFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.cardSessionStatusFragment, fragment, false)
        } else if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.myAccountSessionStatusFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.myAccountSessionStatusFragment, fragment, false)
        }
    }

    /**
     * Unlike the session status methods, both checks always run. accessMyAccountFragment is popped
     * first, and cardHomeFragment is then checked against the stack that first pop left behind.
     */
    override fun clearEntireStack() {
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.accessMyAccountFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.accessMyAccountFragment, fragment, false)
        }
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.cardHomeFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.cardHomeFragment, fragment, false)
        }
    }

    final override fun openEmailOrNumberNotFound(cardAccess: Boolean) {
        val bundle = bundleOf("argEmailOrNumber" to cardAccess)
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.emailAndNumberNotFoundFragment, bundle, options)
    }

    /**
     * Reaches the same graph as openCreateAccount, which sends no cpf. Ordinal 0 of
     * openCardStatusScreen builds this same bundle.
     */
    final override fun openMyAccountCreation(cpf: String) {
        val bundle = bundleOf("arg_create_account_cpf" to cpf)
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.my_account_creation_navigation, bundle, options)
    }

    final override fun openCreateAccount() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.my_account_creation_navigation, navOptions = BottomNavUtils.defaultNavOptions())
    }

    final override fun openUpdatePassword() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.my_account_password_update_navigation, navOptions = BottomNavUtils.defaultNavOptions())
    }

    /**
     * A failed card request starts again from the card session status.
     */
    final override fun retry() {
        openCardSessionStatus()
    }

    /**
     * A device whose card session is not validated goes to the new device screen.
     */
    final override fun showValidationFailed() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.newDeviceDetectedFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    final override fun close() {
        clearSessionStatusOnly()
    }

    final override fun navigateToHome() {
        openCardHome(false)
    }

    /**
     * The card access graph is the login of both tabs, opened over the card home (its card request
     * and access buttons); no screen of it reads where it was opened from, so isFromMyAccount
     * changes nothing here.
     */
    final override fun navigateToLogin(isFromMyAccount: Boolean) {
        openCardHomeWithAccess()
    }

    /**
     * BaseView's confirm dialog: it asks whether to go on, the primary button goes on.
     */
    final override fun showDialog(
        onPrimaryButtonClick: () -> Unit,
        onSecondaryButtonClick: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // The confirm dialog takes its title, description and button labels from string resources.
        // onDismiss is passed as the dismiss event, apart from either button.
        MessageDialog.newInstance(
            title = fragment.getString(R.string.card_register_confirm_title),
            description = fragment.getString(R.string.card_register_confirm_description),
            primaryButtonText = fragment.getString(R.string.continue_button),
            primaryAction = onPrimaryButtonClick,
            ghostButtonText = fragment.getString(R.string.cancel),
            onDismissEvent = onDismiss
        ).apply {
            // The secondary callback is set on the instance inside apply, so it is in place before
            // showDialogOnce runs.
            ghostAction = onSecondaryButtonClick
        }.showDialogOnce(fragment)
    }

    /**
     * Only the primary action is given; every other part of the dialog comes from the defaults of
     * newInstance.
     */
    final override fun showMessage(onButtonClick: () -> Unit) {
        MessageDialog.newInstance(primaryAction = onButtonClick).showDialogOnce(fragment)
    }

    /**
     * The step after the basic data is the phone number of the current flow.
     */
    final override fun navigateToNextStep() {
        // setVisible(false) picks the phone number action for the current ordinal. In ordinal 4
        // this sends arg_update_password as false.
        setVisible(false)
    }

    final override fun navigateBack() {
        popBackStack()
    }

    final override fun exitFlow() {
        dismiss()
    }

    /**
     * Pops back to an existing code receivement entry. clearCodeReceivement removes the stack
     * above it only after a tryNavigate check, while this call does no check.
     */
    final override fun openCodeReceivement() {
        BottomNavUtils.popBackStackTo(fragment, ResourceIds.selectCodeReceivementFragment)
    }

    /**
     * The three strings travel under fixed keys to the process feedback screen. type goes in as
     * process_feedback_type.
     */
    final override fun showPasswordDetails(userName: String, userCpf: String, type: String) {
        val bundle = bundleOf(
            "user_name" to userName,
            "user_cpf" to userCpf,
            "process_feedback_type" to type
        )
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_cardHomeStatusFragment_to_garnovelProcessFeedbackFragment, bundle)
    }

    /**
     * isFromMyAccount goes under argPasswordUpdateSuccess. navigateRenraVo ordinal 9 uses the same
     * action without this argument.
     */
    final override fun openPasswordUpdateSuccess(isFromMyAccount: Boolean) {
        val bundle = bundleOf("argPasswordUpdateSuccess" to isFromMyAccount)
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_renraVoFragment_to_passwordUpdateSuccess, bundle)
    }

    final override fun openAppNews() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_deviceAuthorizedFragment_to_appNewsFragment)
    }

    final override fun openChatLiberty() {
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.chatLibertyFragment, navOptions = options)
    }

    final override fun showBottomSheet(title: String, type: String) {
        if (bottomSheet == null) {
            bottomSheet = HtmlDialogFragment.newInstance(title, type) {
                bottomSheet?.dismissAllowingStateLoss()
                bottomSheet = null
            }
        }
        // The property is copied to a local val because a mutable property cannot be smart cast,
        // and the sheet's callback may set the field to null.
        val sheet = bottomSheet
        if (sheet != null) {
            sheet.showDialogOnce(fragment)
        }
    }

    /**
     * true shows at most one dialog: the cached instance is reused, and show is skipped while it
     * is added. false dismisses with state loss allowed, so it also works after the state is
     * saved. It then drops the reference, so the next true builds a fresh dialog. false with no
     * dialog does nothing.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            fragment.childFragmentManager.apply {
                // Runs queued transactions first so isAdded reflects a show already committed.
                executePendingTransactions()
                val dialog = loadingDialog ?: LoadingDialog().also { loadingDialog = it }
                if (!dialog.isAdded) dialog.show(this, dialog.tag)
            }
        } else {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * Each step is null-safe, so a missing bottomNavigation view or menu item leaves the menu
     * unchanged. requireActivity still throws when the fragment is not attached.
     */
    override fun setAccountVisible(visible: Boolean) {
        // The bottom navigation's items carry the ids of the tab graphs.
        fragment.requireActivity()
            .findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
            ?.menu?.findItem(ResourceIds.my_account_navigation)?.isVisible = visible
    }

    /**
     * The email confirm entry is preferred over the number confirm entry. getBackStackEntry throws
     * for a destination that is not on the back stack, and each branch calls it only after
     * tryNavigate reports that id. Returns null when neither is reported.
     */
    fun getCodeArguments(): Bundle? {
        return when {
            BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.confirmCodeEmailFragment) ->
                fragment.findNavController().getBackStackEntry(ResourceIds.confirmCodeEmailFragment).arguments
            BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.confirmNumberFragment) ->
                fragment.findNavController().getBackStackEntry(ResourceIds.confirmNumberFragment).arguments
            else -> null
        }
    }

    /**
     * openSelectDocument rebuilds eight entries and expiredDate becomes the ninth. openConfirmData
     * builds the same stack and adds confirmData as the tenth.
     */
    final override fun openExpiredDate() {
        openSelectDocument()
        val options = BottomNavUtils.navOptionsForCardHome(false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.expiredDateFragment, navOptions = options)
    }

    /**
     * A null cardSituation has a null ordinal and matches no branch. Like any unlisted ordinal, it
     * opens card home with hasCard true. Example: ordinal 5 with canOpenAccessCardScreen false
     * goes to userWithoutCardFragment.
     */
    final override fun handleCardSituation(
        cardSituation: CodeType?,
        canOpenAccessCardScreen: Boolean
    ) {
        // Branches follow the ordinal of the card situation
        when (cardSituation?.ordinal) {
            3, 5, 0 -> {
                if (canOpenAccessCardScreen) {
                    BottomNavUtils.navigateTo(fragment, ResourceIds.action_cardSessionStatusFragment_to_cardRequestHomeFragment)
                } else {
                    BottomNavUtils.navigateTo(fragment, ResourceIds.action_cardSessionStatusFragment_to_userWithoutCardFragment)
                }
            }
            1 -> {
                // The generic status screen also gets ShowBottomNavigation set to true in this
                // branch.
                BottomNavUtils.navigateTo(fragment, ResourceIds.action_cardSessionStatusFragment_to_garnovelGenericStatus, bundleOf(
                    "genericStatusOption" to "blocked_potential", "ShowBottomNavigation" to true
                ))
            }
            7, 2 -> {
                openCardMyAccount()
            }
            else -> {
                openCardHome(true)
            }
        }
    }

    /**
     * The value named destination holds nav options, not a destination. It pops up to
     * accessMyAccountFragment when accessInformCpfFragment is reported and uses default options
     * otherwise.
     */
    final override fun openEnableBiometric(userName: String, password: String, deviceValid: Boolean) {
        val destination = if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.accessInformCpfFragment)) {
            BottomNavUtils.navOptionsWithPopUpTo(ResourceIds.accessMyAccountFragment)
        } else {
            BottomNavUtils.defaultNavOptions()
        }

        BottomNavUtils.navigateTo(
            fragment,
            ResourceIds.action_accessInformPassword_to_enableBiometricFragment,
            bundleOf(
                "arg_user_userName" to userName,
                "arg_user_password" to password,
                "arg_user_device_valid" to deviceValid
            ),
            destination
        )
    }

    /**
     * The Boolean is only sent, as arg_update_password, in ordinal 4; the other branches ignore
     * it. Ordinal 10 alone uses default options. navigateToNextStep calls this with false.
     */
    override fun setVisible(updatePassword: Boolean) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            4 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_password_selectCodeReceivementFragment_to_phoneNumberFragment,
                bundleOf("arg_update_password" to updatePassword)
            )
            8 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmNumber_to_phoneNumber)
            10 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_confirmNumberFragment_to_informPhoneNumberFragment,
                navOptions = BottomNavUtils.defaultNavOptions()
            )
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_informBasicsDataFragment_to_phoneNumberFragment)
        }
    }

    /**
     * isSaOrPb true ends in the session status check. Otherwise the app news screen opens.
     */
    final override fun openNewsOrOnboarding(isSaOrPb: Boolean) {
        if (isSaOrPb) {
            launchCardSessionCheck()
        } else {
            BottomNavUtils.navigateTo(fragment, ResourceIds.action_accessInformPasswordFragment_to_appNewsFragment)
        }
    }

    /**
     * Ordinals 1 and 4 both go to the registered password screen with default options. 8 and 9 end
     * their flows with account created and password updated, and every other flow goes back to
     * basic data.
     */
    final override fun navigateRenraVo() {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            1, 4 -> BottomNavUtils.navigateTo(fragment, ResourceIds.accessPasswordRegisteredFragment, navOptions = BottomNavUtils.defaultNavOptions())
            8 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_renraVoFragment_to_myAccountCreatedFragment)
            9 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_renraVoFragment_to_passwordUpdateSuccess)
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_renraVoFragment_to_informBasicsDataFragment)
        }
    }

    /**
     * The session status pops run before the push, so the stores graph sits above whatever those
     * pops leave.
     */
    final override fun openStoresAfterClear() {
        clearSessionStatus()
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.stores_navigation, navOptions = options)
    }

    /**
     * hasCard is stored as argHideAccessCardButton. handleCardSituation's fallback passes true and
     * navigateToHome passes false. The four default animations are built here rather than taken
     * from defaultNavOptions.
     */
    final override fun openCardHome(hasCard: Boolean) {
        val arguments = bundleOf("argHideAccessCardButton" to hasCard)
        val options = NavOptions.Builder()
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()

        BottomNavUtils.navigateTo(fragment, ResourceIds.cardHomeFragment, arguments, options)
    }

    /**
     * Ordinal 0 (onCardRegister) runs three steps in order. It pops card home with the flag true,
     * enters card_access_navigation, and then pushes facial biometrics while popping up to
     * benefitsCreateAccountFragment. Every other flow takes the action from the generic status
     * screen.
     */
    final override fun navigateCardAccess() {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            0 -> {
                BottomNavUtils.popBackStackInclusive(ResourceIds.cardHomeFragment, fragment, true)
                BottomNavUtils.navigateTo(fragment, ResourceIds.card_access_navigation)
                BottomNavUtils.navigateTo(
                    fragment,
                    ResourceIds.facialBiometricsInformationFragment,
                    navOptions = BottomNavUtils.navOptionsWithPopUpTo(ResourceIds.benefitsCreateAccountFragment)
                )
            }
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_garnovelGenericStatusFragment_to_facialBiometricsInformationFragment)
        }
    }

    /**
     * The card home pop runs right away, and only when cardSessionStatusFragment is reported. The
     * push of the my account graph is queued below.
     */
    final override fun launchMyAccountNavigation() {
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.cardSessionStatusFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.cardHomeFragment, fragment, true)
        }

        // Posted to the main dispatcher, so the push runs after this call returns, once the pop
        // above has finished.
        CoroutineScope(Dispatchers.Main).launch {
            val defaultArgs = listOf(
                ResourceIds.accessMyAccountPasswordFragment to false
            )
            val options = BottomNavUtils.defaultNavOptions()
            BottomNavUtils.navigateToStack(fragment, ResourceIds.my_account_navigation, defaultArgs, navOptions = options)
        }
    }

    fun launchCardSessionCheck() {
        // Several flows end here: news/onboarding, device check, password access, biometric enable
        // and continueFlow. The block runs later on the main thread. When
        // cardSessionStatusFragment is reported, it pops back there, whose check sends the signed-in
        // customer on (to the card home). Otherwise it opens the my account session status screen.
        CoroutineScope(Dispatchers.Main).launch {
            if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.cardSessionStatusFragment)) {
                BottomNavUtils.popBackStackInclusive(ResourceIds.cardSessionStatusFragment, fragment, false)
            } else {
                BottomNavUtils.navigateTo(
                    fragment,
                    ResourceIds.myAccountSessionStatusFragment,
                    navOptions = BottomNavUtils.defaultNavOptions()
                )
            }
        }
    }

    /**
     * homeFragment is preferred. When it is not reported, the pop targets myAccountHomeFragment
     * without checking that it is on the stack.
     */
    final override fun toggleHomeOrMyAccount() {
        val popLocation = if (!BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.homeFragment)) {
            ResourceIds.myAccountHomeFragment
        } else {
            ResourceIds.homeFragment
        }

        BottomNavUtils.popBackStackInclusive(popLocation, fragment, false)
    }

    final override fun launchMyAccountCheck() {
        launchCardSessionCheck()
    }

    /**
     * An authorized device enters the my account graph, popping up to its home screen. An
     * unauthorized one goes through launchCardSessionCheck.
     */
    final override fun handleDeviceAuthorized(isDeviceAuthorized: Boolean) {
        if (isDeviceAuthorized) {
            val options = BottomNavUtils.navOptionsWithPopUpTo(ResourceIds.myAccountHomeFragment)
            BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_deviceAuthorizedFragment_to_my_account_navigation,
                navOptions = options
            )
        } else {
            launchCardSessionCheck()
        }
    }

    final override fun openPoliciesAndTerms() {
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.policiesAndTermsFragment, navOptions = options)
    }

    final override fun openCardInfo() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_passwordCardFragment_to_cardInfoFragment)
    }

    /**
     * Pops card_access_navigation with the flag true, as dismiss does when it leaves a graph, and
     * then enters the graph again with default options.
     */
    final override fun openCardAccessNavigation() {
        BottomNavUtils.popBackStackInclusive(ResourceIds.card_access_navigation, fragment, true)
        BottomNavUtils.navigateTo(fragment, ResourceIds.card_access_navigation, navOptions = BottomNavUtils.defaultNavOptions())
    }

    /**
     * The three instruction methods differ only in the document type string.
     * openDocumentInstructionsNavigation reads it back: CNH_FRONT goes to the front picture, and
     * RG_BACK and CNH_BACK to the back picture.
     */
    final override fun openCnhRgBackInstructions() {
        val bundle = bundleOf("arg_card_document_type" to "RG_BACK")
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.jalneRixInstructionsFragment, bundle, options)
    }

    final override fun openCnhFrontInstructions() {
        val bundle = bundleOf("arg_card_document_type" to "CNH_FRONT")
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.jalneRixInstructionsFragment, bundle, options)
    }

    final override fun openCnhBackInstructions() {
        val bundle = bundleOf("arg_card_document_type" to "CNH_BACK")
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.jalneRixInstructionsFragment, bundle, options)
    }

    /**
     * Only ordinals 4 and 9 navigate, and any other flow makes this call a no-op. In ordinal 9,
     * isNewUser chooses between the site password confirm screen (with default options) and the
     * phone number action.
     */
    final override fun openConfirmPassword(
        isNewUser: Boolean,
        updatePassword: Boolean
    ) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            4 -> BottomNavUtils.navigateTo(
                fragment,
                ResourceIds.action_password_confirmCodeEmailFragment_to_renraVoFragment,
                bundleOf("arg_update_password" to updatePassword)
            )
            9 -> if (isNewUser) {
                BottomNavUtils.navigateTo(fragment, ResourceIds.confirmSitePasswordFragment, bundleOf("arg_update_password" to updatePassword), BottomNavUtils.defaultNavOptions())
            } else {
                BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmEmailFragment_to_phoneNumberFragment, bundleOf("arg_update_password" to updatePassword))
            }
        }
    }

    /**
     * Base of the rebuilt stack, with onboarding card as its first entry. It is the only link in
     * the chain that passes true to navOptionsForCardHome.
     */
    final override fun openOnboardingCard() {
        val options = BottomNavUtils.navOptionsForCardHome(true)
        BottomNavUtils.navigateTo(fragment, ResourceIds.onboardingCardFragment, navOptions = options)
    }

    /**
     * The SMS guid is only used by ordinal 7. Ordinals 4, 8, 9, 10 and the fallback each take
     * their own next step, and ordinal 5 returns to edit data.
     */
    final override fun handleSmsConfirmation(guidSms: String, updatePassword: Boolean) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            4 -> BottomNavUtils.navigateTo(fragment, ResourceIds.renraVoFragment, bundleOf("arg_update_password" to updatePassword), BottomNavUtils.defaultNavOptions())
            5 -> openEditData()
            7 -> {
                // The registration data arrives as a JSON string. A missing argument or any parse
                // exception gives null, and then the success screen receives a null data string.
                val updateItem = fragment.arguments?.getString("argRegistrationUpdateData")?.let { json ->
                    try {
                        Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(json)
                    } catch (e: Exception) {
                        null
                    }
                }
                // Only phoneData.guidSms changes. When phoneData is null the copy keeps it null,
                // so the new guid is not recorded.
                val updatedData = updateItem?.let { item ->
                    item.copy(phoneData = item.phoneData?.copy(guidSms = guidSms)).toJsonOrEmpty()
                }

                BottomNavUtils.navigateTo(
                    fragment,
                    ResourceIds.action_confirmPhoneNumber_to_updateRegistrationItemSuccess,
                    bundleOf("argRegistrationUpdateItemSuccess" to "phone", "argRegistrationUpdateData" to updatedData)
                )
            }
            8 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmNumber_to_informCep)
            9 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmNumberFragment_to_informNameBirthdayFragment)
            10 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmNumberFragment_to_selectDocumentFragment, navOptions = BottomNavUtils.defaultNavOptions())
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmNumberFragment_to_informCepFragment)
        }
    }

    /**
     * Each step in this chain first calls the step before it, so one call rebuilds the whole
     * registration back stack. This method pushes ten entries: onboardingCard,
     * benefitsCreateAccount, renraVo, informBasicsData, phoneNumber, informCep,
     * informIncomeData, selectDocument, expiredDate, then confirmData.
     */
    final override fun openConfirmData() {
        // Example: from an empty registration graph, this call makes eleven pushes for ten
        // entries. The ten screen pushes come from the chain plus expiredDate, and the last call
        // is the action to confirmData.
        openSelectDocument()
        val options = BottomNavUtils.navOptionsForCardHome(false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.expiredDateFragment, navOptions = options)
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_expiredDateFragment_to_confirmDataFragment, navOptions = BottomNavUtils.navOptionsForCardHome(false))
    }

    final override fun openCardResendRequest() {
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_garnovelProcessFeedbackFragment_to_card_resend_request, navOptions = options)
    }

    /**
     * Calls openInformIncomeData first, then pushes selectDocument as the eighth entry.
     * openExpiredDate and openConfirmData both build on this.
     */
    final override fun openSelectDocument() {
        openInformIncomeData()
        val options = BottomNavUtils.navOptionsForCardHome(false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.selectDocumentFragment, navOptions = options)
    }

    final override fun openCardApproved() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_deviceAuthorizedFragment_to_card_approved)
    }

    /**
     * Ordinals 3 and 4 share one action and forward updatePassword. Ordinals 5 and 6 share the
     * edit action, and the fallback uses the plain one. Only the first pair sends arguments.
     */
    final override fun openFacialBiometricsInstructions(updatePassword: Boolean) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            3 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_selectCodeReceivementFragment_to_facialBiometricsInformationFragment, bundleOf("arg_update_password" to updatePassword))
            4 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_selectCodeReceivementFragment_to_facialBiometricsInformationFragment, bundleOf("arg_update_password" to updatePassword))
            5 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_edit_confirmPictureBackFragment_to_facialBiometricsInformationFragment)
            6 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_edit_confirmPictureBackFragment_to_facialBiometricsInformationFragment)
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmPictureBackFragment_to_facialBiometricsInformationFragment)
        }
    }

    final override fun navigateFacialBiometrics() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_newDeviceDetectedFragment_to_facialBiometricsInformationFragment)
    }

    /**
     * Uses the same three actions as openFacialBiometricsInstructions for ordinals 5, 6 and the
     * fallback, with no arguments.
     */
    final override fun navigateConfirmPictureBack() {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_edit_confirmPictureBackFragment_to_facialBiometricsInformationFragment)
            6 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_edit_confirmPictureBackFragment_to_facialBiometricsInformationFragment)
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmPictureBackFragment_to_facialBiometricsInformationFragment)
        }
    }

    /**
     * Unlike launchMyAccountNavigation, this passes no argument list and no nav options.
     */
    final override fun openShoppingNavigation() {
        BottomNavUtils.navigateToStack(fragment, ResourceIds.shopping_navigation)
    }

    /**
     * Ordinals 5 and 6 use the edit action, and every other flow the plain one. All of them carry
     * documentType on unchanged.
     */
    final override fun openDocumentFrontConfirm(documentType: String) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_edit_jalneRixFrontFragment_to_confirmPictureFrontFragment, bundleOf("arg_card_document_type" to documentType))
            6 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_edit_jalneRixFrontFragment_to_confirmPictureFrontFragment, bundleOf("arg_card_document_type" to documentType))
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_jalneRixFrontFragment_to_confirmPictureFrontFragment, bundleOf("arg_card_document_type" to documentType))
        }
    }

    /**
     * Same split as openDocumentFrontConfirm, but from the back picture to its confirm screen.
     */
    final override fun openDocumentBackConfirm(documentType: String) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_edit_jalneRixBackFragment_to_confirmPictureBackFragment, bundleOf("arg_card_document_type" to documentType))
            6 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_edit_jalneRixBackFragment_to_confirmPictureBackFragment, bundleOf("arg_card_document_type" to documentType))
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_jalneRixBackFragment_to_confirmPictureBackFragment, bundleOf("arg_card_document_type" to documentType))
        }
    }

    /**
     * The document type is read from this fragment's own arguments. CNH_FRONT and RG_FRONT go to
     * the front picture. Any other value, a missing one included, goes to the back picture.
     */
    final override fun openDocumentInstructionsNavigation() {
        val documentType = fragment.arguments?.getString("arg_card_document_type")
        when (documentType) {
            "CNH_FRONT", "RG_FRONT" ->
                BottomNavUtils.navigateTo(fragment, ResourceIds.action_jalneRixInstructions_to_documentFrontPicture, bundleOf("arg_card_document_type" to documentType))

            else -> {
                // A missing type is sent on as an empty string, so the back picture screen always
                // gets a String under this key.
                val type = documentType ?: ""
                when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
                    // Ordinals 5, 6 and the fallback use the same action and bundle.
                    5 ->
                        BottomNavUtils.navigateTo(
                            fragment,
                            ResourceIds.action_jalneRixInstructions_to_documentBackPicture,
                            bundleOf("arg_card_document_type" to type)
                        )

                    6 ->
                        BottomNavUtils.navigateTo(
                            fragment, ResourceIds.action_jalneRixInstructions_to_documentBackPicture, bundleOf(
                                "arg_card_document_type" to type
                            )
                        )

                    else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_jalneRixInstructions_to_documentBackPicture, bundleOf("arg_card_document_type" to type))
                }
            }
        }
    }

    /**
     * Only ordinal 5 goes to the CEP unavailable screen; every other flow treats the CEP as
     * invalid.
     */
    final override fun openInvalidCep() {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_informCepFragment_to_cepUnavailableFragment)
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_informCepFragment_to_invalidCepFragment)
        }
    }

    /**
     * The address model and phone number are only used by ordinal 11, and guid and cellPhone only
     * by ordinal 10. Ordinals 8 and 9 move on to renraVo, and ordinal 5 returns to edit data.
     */
    final override fun setFlowState(model: UserAddressModel, userPhoneNumber: String, cellPhone: String?, guid: String?) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5 -> openEditData()
            8 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmAddress_to_renraVo)
            9 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_addressFragment_to_renraVoFragment)
            // A non-null guid means a code was already sent, so the flow confirms it with
            // cellPhone, which may still be null. Without a guid the number is asked for again.
            10 -> if (guid != null) {
                BottomNavUtils.navigateTo(fragment, ResourceIds.action_addressFragment_to_confirmPhoneNumberFragment, bundleOf("cellPhone" to cellPhone, "guid" to guid), BottomNavUtils.defaultNavOptions())
            } else {
                BottomNavUtils.navigateTo(fragment, ResourceIds.action_addressFragment_to_informNumberFragment, navOptions = BottomNavUtils.defaultNavOptions())
            }
            // The address is sent as a JSON string, and userPhoneNumber goes with it under
            // arg_user_phone_number.
            11 -> BottomNavUtils.navigateTo(fragment, ResourceIds.confirmAddressFragment, bundleOf("arg_address_model" to model.toJsonOrEmpty(), "arg_user_phone_number" to userPhoneNumber), BottomNavUtils.defaultNavOptions())
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_addressFragment_to_informIncomeDataFragment)
        }
    }

    /**
     * Ordinals 5 and 11 choose by addressModel. With no addressModel they open the address form
     * with the user address as JSON. Otherwise the change screen receives addressModel itself
     * rather than JSON. Ordinal 9 sends no arguments.
     */
    final override fun showResult(userAddressModel: UserAddressModel, addressModel: AddressModel?) {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5, 11 -> if (addressModel == null) {
                BottomNavUtils.navigateTo(fragment, ResourceIds.addressFragment, bundleOf("argCardDataEditAddress" to userAddressModel.toJsonOrEmpty()), BottomNavUtils.defaultNavOptions())
            } else {
                BottomNavUtils.navigateTo(fragment, ResourceIds.changeMyAddressFragment, bundleOf("arg_put_address_model" to addressModel), BottomNavUtils.defaultNavOptions())
            }
            8 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_informCep_to_confirmAddress, bundleOf("argCardDataEditAddress" to userAddressModel.toJsonOrEmpty()))
            9 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_informCepFragment_to_addressFragment)
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_informCepFragment_to_addressFragment, bundleOf("argCardDataEditAddress" to userAddressModel.toJsonOrEmpty()))
        }
    }

    /**
     * Same pattern as navigateIncomeData: the edit data check first, then ordinal 5 also returns
     * to edit data, and every other flow goes on to confirm data.
     */
    final override fun navigateExpiredDateConfirm() {
        if (BottomNavUtils.isOnEditDataScreen(fragment)) {
            openEditData()
            return
        }
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5 -> openEditData()
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_expiredDateFragment_to_confirmDataFragment)
        }
    }

    /**
     * The edit data check comes first. Ordinal 10 goes to the address screen with default options,
     * and the other flows go to document selection.
     */
    final override fun navigateIncomeData() {
        if (BottomNavUtils.isOnEditDataScreen(fragment)) {
            openEditData()
            return
        }
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            5 -> openEditData()
            10 -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_incomeDataFragment_to_addressFragment, navOptions = BottomNavUtils.defaultNavOptions())
            else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_informIncomeDataFragment_to_selectDocumentFragment)
        }
    }

    final override fun continueFlow() {
        launchCardSessionCheck()
    }

    final override fun showValue(cpfApproved: String?) {
        // The card access graph is entered first. The password screen then pops up to
        // garnovelProcessFeedbackFragment. cpfApproved may be null.
        BottomNavUtils.navigateTo(fragment, ResourceIds.card_access_navigation)
        BottomNavUtils.navigateTo(fragment, ResourceIds.accessInformPasswordFragment, bundleOf("cpf_approved" to cpfApproved), BottomNavUtils.navOptionsWithPopUpTo(ResourceIds.garnovelProcessFeedbackFragment))
    }

    /**
     * Ordinal 12 (onMyAccount) does not look at hasBiometricsRegistered. Outside ordinal 12,
     * hasBiometricsRegistered is checked before requestPasswordCreation, so it wins when both are
     * true. An ineligible user goes to device registration in ordinal 12 and to the new device
     * screen elsewhere.
     */
    final override fun handleBiometricEnable(hidePusherContent: Boolean, hasBiometricsRegistered: Boolean, cardSituation: CodeType?, requestPasswordCreation: Boolean) {
        val isSa = cardSituation == CodeType.SA
        // A null cardSituation makes the second test false, so userEligible then rests on
        // hidePusherContent alone. Example: hidePusherContent false with a null situation leads to
        // the ineligible branch.
        val userEligible = hidePusherContent || cardSituation?.isEligible() == false
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            12 -> {
                if (userEligible) {
                    when {
                        isSa -> BottomNavUtils.navigateTo(fragment, ResourceIds.informativeSitePasswordFragment, navOptions = BottomNavUtils.defaultNavOptions())
                        requestPasswordCreation -> launchCardSessionCheck()
                        else -> BottomNavUtils.navigateTo(fragment, ResourceIds.action_enableBiometricFragment_to_appNewsFragment)
                    }
                } else {
                    BottomNavUtils.navigateTo(
                        fragment,
                        ResourceIds.action_enableBiometricFragment_to_card_device_registration
                    )
                }
            }

            else -> {
                if (userEligible) {
                    if (isSa) {
                        BottomNavUtils.navigateTo(
                            fragment, ResourceIds.informativeSitePasswordFragment, navOptions = BottomNavUtils.defaultNavOptions()
                        )
                    } else {
                        if (hasBiometricsRegistered) {
                            BottomNavUtils.navigateTo(
                                fragment, ResourceIds.action_enableBiometricFragment_to_card_approved
                            )
                        } else if (requestPasswordCreation) {
                            launchCardSessionCheck()
                        } else {
                            BottomNavUtils.navigateTo(
                                fragment, ResourceIds.action_enableBiometricFragment_to_appNewsFragment
                            )
                        }
                    }
                } else {
                    BottomNavUtils.navigateTo(
                        fragment, ResourceIds.action_enableBiometricFragment_to_newDeviceDetected
                    )
                }
            }
        }
    }

    final override fun openCardDeviceRegistration() {
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_cardSessionStatusFragment_to_card_device_registration)
    }

    /**
     * Enters basic data straight from onboarding with default options, without rebuilding the
     * benefits steps that openBasicData pushes.
     */
    final override fun openBasicDataFromOnboarding() {
        val options = BottomNavUtils.defaultNavOptions()
        BottomNavUtils.navigateTo(fragment, ResourceIds.action_onboardingCardFragment_to_basicDataFragment, navOptions = options)
    }

    /**
     * For RG, all three ordinal branches use the same action and the RG_FRONT type. Any other
     * document opens the CNH onboarding screen with default options.
     */
    final override fun onDocumentSelected(isRg: Boolean) {
        if (isRg) {
            when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
                5 -> BottomNavUtils.navigateTo(
                    fragment,
                    ResourceIds.action_selectDocumentFragment_to_jalneRixInstructions,
                    bundleOf("arg_card_document_type" to "RG_FRONT")
                )
                6 -> BottomNavUtils.navigateTo(
                    fragment,
                    ResourceIds.action_selectDocumentFragment_to_jalneRixInstructions,
                    bundleOf("arg_card_document_type" to "RG_FRONT")
                )
                else -> BottomNavUtils.navigateTo(
                    fragment,
                    ResourceIds.action_selectDocumentFragment_to_jalneRixInstructions,
                    bundleOf("arg_card_document_type" to "RG_FRONT")
                )
            }
        } else {
            BottomNavUtils.navigateTo(fragment, ResourceIds.onboardingCNHJalneRixFragment, navOptions = BottomNavUtils.defaultNavOptions())
        }
    }

    /**
     * default runs when the flow's callback is null or the ordinal is outside 0 to 12.
     */
    final override fun setOptionalCallbacks(
        onCardRegister: (() -> Unit)?,
        onCardAccess: (() -> Unit)?,
        onForgotRenraVo: (() -> Unit)?,
        onCardApproved: (() -> Unit)?,
        onCardDeviceRegister: (() -> Unit)?,
        onCardDataEdit: (() -> Unit)?,
        onCardResendRequest: (() -> Unit)?,
        onUserRegistrationUpdate: (() -> Unit)?,
        onMyAccountCreation: (() -> Unit)?,
        onMyAccountUpdatePassword: (() -> Unit)?,
        onCardRequestAdapted: (() -> Unit)?,
        onAddAddress: (() -> Unit)?,
        onMyAccount: (() -> Unit)?,
        default: () -> Unit
    ) {
        // Runs the callback of the current flow, or the default one when it is missing
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            // invoke returns Unit, which is never null, so default runs here only when the
            // callback itself is null.
            0 -> onCardRegister?.invoke() ?: default()
            1 -> onCardAccess?.invoke() ?: default()
            2 -> onCardApproved?.invoke() ?: default()
            3 -> onCardDeviceRegister?.invoke() ?: default()
            4 -> onForgotRenraVo?.invoke() ?: default()
            5 -> onCardDataEdit?.invoke() ?: default()
            6 -> onCardResendRequest?.invoke() ?: default()
            7 -> onUserRegistrationUpdate?.invoke() ?: default()
            8 -> onMyAccountCreation?.invoke() ?: default()
            9 -> onMyAccountUpdatePassword?.invoke() ?: default()
            10 -> onCardRequestAdapted?.invoke() ?: default()
            11 -> onAddAddress?.invoke() ?: default()
            12 -> onMyAccount?.invoke() ?: default()
            else -> default()
        }
    }

    /**
     * Calls openPhoneNumber first, then pushes informCep as the sixth entry.
     */
    final override fun openInformCep() {
        openPhoneNumber()
        val options = BottomNavUtils.navOptionsForCardHome(false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.informCepFragment, navOptions = options)
    }

    /**
     * Which password screen is popped depends on whether cardSessionStatusFragment is reported.
     * The session status screen is then opened through navigateToStack with the same argument list
     * that launchMyAccountNavigation uses.
     */
    final override fun openMyAccountSessionStatus() {
        if (BottomNavUtils.tryNavigate(fragment.findNavController(), ResourceIds.cardSessionStatusFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.accessInformPasswordFragment, fragment, false)
        } else {
            BottomNavUtils.popBackStackInclusive(ResourceIds.accessMyAccountPasswordFragment, fragment, false)
        }
        BottomNavUtils.navigateToStack(
            fragment,
            ResourceIds.myAccountSessionStatusFragment,
            listOf(ResourceIds.accessMyAccountPasswordFragment to false),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    final override fun navigateToRegister() {
        // The continue screen stands in the card register graph, which is entered first (at its onboarding).
        BottomNavUtils.navigateTo(fragment, ResourceIds.card_register_navigation, navOptions = BottomNavUtils.defaultNavOptions())
        BottomNavUtils.navigateTo(fragment, ResourceIds.continueProcessFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    /**
     * Calls openInformCep first, then pushes informIncomeData as the seventh entry.
     */
    final override fun openInformIncomeData() {
        openInformCep()
        val options = BottomNavUtils.navOptionsForCardHome(false)
        BottomNavUtils.navigateTo(fragment, ResourceIds.informIncomeDataFragment, navOptions = options)
    }

    /**
     * SA is checked first and always leads to the site password screen. Otherwise a device that is
     * not known to be valid, with null counting as not valid, goes to the new device screen unless
     * the situation is known to be ineligible. Example: deviceValid null with a null situation
     * opens new device. deviceValid true runs the session check.
     */
    final override fun handlePasswordAccess(deviceValid: Boolean?, cardSituation: CodeType?) {
        if (cardSituation == CodeType.SA) {
            BottomNavUtils.navigateTo(fragment, ResourceIds.informativeSitePasswordFragment, navOptions = BottomNavUtils.defaultNavOptions())
        } else if (deviceValid != true && cardSituation?.isEligible() != false) {
            BottomNavUtils.navigateTo(fragment, ResourceIds.action_accessInformPassword_to_newDeviceDetected)
        } else {
            launchCardSessionCheck()
        }
    }
}
