/*
 * Turns each StatementView callback into one navigation step on the graph that hosts the wrapped
 * fragment, mostly by delegating to BottomNavUtils. Most methods navigate to a fixed destination
 * or action id, some with a bundle built from their parameters. Complex models travel as JSON
 * strings made by toJsonOrEmpty, while CheckoutData goes into the bundle as an object. A few
 * methods branch on the current nav-index ordinal (7 or 12) or on the Boolean from
 * BottomNavUtils.tryNavigate for homeFragment, then choose between popping the back stack and
 * navigating. The only state is the fragment, whose arguments supply the registration-update keys
 * that showItemDetail writes.
 */
package app.navigation5

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.card.purchase.CheckoutData
import app.format.toJsonOrEmpty
import app.fragments.setSavedStateValue
import app.home.UpdateType
import app.navigation4.BottomNavUtils
import app.registration.model.RegistrationData
import app.registration.model.ValidationLevel
import anticipate.summary.MonthExtractModel
import card.callbacks.MenuTarget
import card.callbacks.StatementView
import expiration.ExpirationDateModel
import invoice.ExtractProductDetailModel
import invoice.InvoiceStatus
import androidx.navigation.fragment.NavHostFragment
import com.artech.eaplic.garnovel.R.id as ResourceIds

/**
 * Navegação a partir de [fragment] para os destinos do grafo de navegação.
 *
 * Os fluxos de origem são identificados pelo ordinal retornado por [BottomNavUtils.currentNavIndex]
 * (7 = fluxo de atualização cadastral).
 */
class StatementNavigator(val fragment: Fragment) : StatementView {

    override fun showProgress()
    {
        // ordinal 7: fluxo de atualização cadastral
        if (BottomNavUtils.currentNavIndex(fragment).ordinal == 7) {

            // The fallback of 1 applies only when the fragment has no arguments bundle at all. If
            // the bundle exists but lacks the key, Bundle.getInt returns 0, and that 0 is then
            // looked up as a level code.
            val typeCode = fragment.arguments?.getInt("argsUpdateDataType") ?: 1
            // If no ValidationLevel has this code, type is null and the when below falls into its
            // else branch.
            val type = ValidationLevel.values().firstOrNull { it.code == typeCode }

            when (type) {
                // Only ONLY_BIOMETRIC goes straight to the facial biometrics screen. Every other
                // level, and an unmatched code, goes to the is-my-phone step instead. Both
                // branches forward the same raw JSON string unchanged.
                ValidationLevel.ONLY_BIOMETRIC -> {
                    BottomNavUtils.navigateTo(
                        fragment = fragment,
                        actionId = ResourceIds.facialBiometricsInformationFragment,
                        bundle = bundleOf(
                            "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                        ),
                        navOptions = BottomNavUtils.defaultNavOptions()
                    )
                }
                else -> {
                    BottomNavUtils.navigateTo(
                        fragment = fragment,
                        actionId = ResourceIds.action_profileInformCardPassword_to_updateRegistrationIsMyPhone,
                        bundle = bundleOf(
                            "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                        ),
                        navOptions = BottomNavUtils.defaultNavOptions()
                    )
                }
            }

        } else {
            // Outside the update-registration flow, this delegates to hideTips, which opens
            // card_management_biometric_navigation.
            hideTips()
        }
    }

    /**
     * The Boolean is passed through untouched under "qrCodeFeedback". The feedback screen reads
     * its meaning from there.
     */
    override fun setEnabled(value: Boolean) = BottomNavUtils.navigateTo(fragment, ResourceIds.action_purchaseSummaryFragment_to_qrCodeFeedbackFragment, bundleOf( "qrCodeFeedback"  to value))

    override fun clearInput() = BottomNavUtils.navigateTo(fragment, ResourceIds.action_approvedLimitFragment_to_limitDetailsFragment)

    override fun showEmptyState() = BottomNavUtils.navigateTo(fragment, ResourceIds.action_homeFragment_to_extractFragment)

    /**
     * Unwinds the back stack to homeFragment through BottomNavUtils.popBackStackInclusive instead
     * of pushing a new destination.
     */
    override fun showRetry() = BottomNavUtils.popBackStackInclusive(ResourceIds.homeFragment, fragment, false)

    override fun hideRetry() = BottomNavUtils.navigateTo(fragment, ResourceIds.successInactivateScreen, navOptions = BottomNavUtils.defaultNavOptions())

    /**
     * menuTarget may be null, and its route then goes into the bundle as a null "sourceFragment".
     * The flow is stored by its value, not as the enum.
     */
    override fun openMenuTarget(
        successTitle: String,
        successDrawable: Int,
        successDescription: String?,
        menuTarget: MenuTarget?,
        flow: UpdateType,
        isUnlockCard: Boolean
    ) = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.successfulUpdatedFragment,
        bundle = bundleOf(
            "successTitle" to successTitle,
            "successDrawable" to successDrawable,
            "successDescription" to successDescription,
            "sourceFragment" to menuTarget?.route,
            "updateTypeFlow" to flow.value,
            "isUnlockCard" to isUnlockCard
        ),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    /**
     * The shouldStart flag is stored under "hasChangePhone", the same key showConfirm uses for
     * phone confirmation.
     */
    override fun showMessage(email: String, guid: String, shouldStart: Boolean) {
        BottomNavUtils.navigateTo(
            fragment,
            ResourceIds.action_emailRegisterFragment_to_confirmEmailFragment,
            bundleOf(
                "argEmail" to email,
                "argGuidEmail" to guid,
                "hasChangePhone" to shouldStart
            )
        )
    }

    override fun hideBanner()
    {
        // The Boolean from tryNavigate for homeFragment decides which destination the back stack
        // is unwound to: homeFragment when true, cardSessionStatusFragment otherwise.
        if (BottomNavUtils.tryNavigate(NavHostFragment.findNavController(fragment), ResourceIds.homeFragment)) {
            BottomNavUtils.popBackStackInclusive(ResourceIds.homeFragment, fragment, false)
        } else {
            BottomNavUtils.popBackStackInclusive(ResourceIds.cardSessionStatusFragment, fragment, false)
        }
    }

    override fun showSuccess() =  BottomNavUtils.navigateTo(fragment, ResourceIds.action_confirmPhoneNumberFragment_to_updateNumberFragment)

    /**
     * The model is serialized to JSON, so the receiving screen must parse "extractProductDetail"
     * back into an ExtractProductDetailModel.
     */
    override fun showReceipt(model: ExtractProductDetailModel, isOpenStatus: Boolean) = BottomNavUtils.navigateTo(
        fragment = this.fragment,
        actionId = ResourceIds.productListDetailFragment,
        bundle = bundleOf(
            "extractProductDetail" to model.toJsonOrEmpty(),
            "isOpenStatus" to isOpenStatus
        ),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    override fun hideSheet() = BottomNavUtils.popBackStackTo(fragment, ResourceIds.myCardFragment)

    override fun showDialog() = BottomNavUtils.navigateTo(fragment, ResourceIds.dueDateCalendarFragment, navOptions = BottomNavUtils.defaultNavOptions())

    override fun dismiss() = BottomNavUtils.navigateTo(fragment, ResourceIds.limitHelpFragment, navOptions = BottomNavUtils.defaultNavOptions())

    /**
     * true opens the QR code onboarding and false opens the scanner directly. Both are actions
     * that start from homeFragment.
     */
    override fun setVisible(isCamera: Boolean) {
        if (isCamera) BottomNavUtils.navigateTo(fragment, ResourceIds.action_homeFragment_to_QRCodeOnboardingFragment)
        else BottomNavUtils.navigateTo(fragment, ResourceIds.action_homeFragment_to_qrCodeScannerFragment)
    }

    /**
     * The list is serialized whatever its element type. Its key "monthExtractModelList" differs
     * from the "monthExtractModelChosenList" key used by showStatements and showGroup.
     */
    override fun showItems(list: ArrayList<*>) = BottomNavUtils.navigateTo(
        fragment = this.fragment,
        actionId = ResourceIds.anticipatePaymentFragment,
        bundle = bundleOf("monthExtractModelList" to list.toJsonOrEmpty()),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    override fun setChecked(argLimitReducedKnowMore: Boolean) = BottomNavUtils.navigateTo(fragment, ResourceIds.action_limitDetailsFragment_to_limitKnowMoreFragment, bundleOf("argLimitReducedKnowMore" to argLimitReducedKnowMore))

    override fun showUpdateNumber() = BottomNavUtils.navigateTo(fragment, ResourceIds.updateNumberFragment, navOptions = BottomNavUtils.defaultNavOptions())

    /**
     * The CheckoutData object is put into the bundle as is. bundleOf accepts it only if it is
     * Parcelable or Serializable and otherwise throws IllegalArgumentException at runtime.
     */
    override fun showOption(purchaseInformationModel: CheckoutData) = BottomNavUtils.navigateTo(fragment, ResourceIds.action_qrCodeScannerFragment_to_purchaseSummaryFragment, bundleOf("data_via_qr_code" to purchaseInformationModel))

    /**
     * Unlike hideBanner, this always returns to cardSessionStatusFragment through popBackStackTo,
     * without any tryNavigate check.
     */
    override fun hideDialog() = BottomNavUtils.popBackStackTo(fragment, ResourceIds.cardSessionStatusFragment)

    override fun showConfirm(cellPhone: String, guid: String, hasChangePhone: Boolean) = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.action_updateNumberFragment_to_confirmPhoneNumberFragment,
        bundle = bundleOf(
            "cellPhone" to cellPhone,
            "guid" to guid,
            "hasChangePhone" to hasChangePhone
        )
    )

    override fun showStatements(list: List<MonthExtractModel>) = BottomNavUtils.navigateTo(
        fragment = this.fragment,
        actionId = ResourceIds.action_anticipatePaymentFragment_to_anticipatePaymentSummaryFragment,
        bundle = bundleOf("monthExtractModelChosenList" to list.toJsonOrEmpty())
    )

    /**
     * The encrypted term string is forwarded unchanged, with no decoding here.
     */
    override fun showTitle(termAdhesonBase64Encrypted: String) = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.ralviRixSuccessFragment,
        bundle = bundleOf(
            "argTermAdhesonBase64Encrypted" to termAdhesonBase64Encrypted
        ),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    override fun clearError()
    {
        // When tryNavigate reports true, only the top entry is popped through the NavController.
        // Otherwise the stack is unwound to homeFragment.
        if (BottomNavUtils.tryNavigate(NavHostFragment.findNavController(fragment), ResourceIds.homeFragment)) {
            NavHostFragment.findNavController(fragment).popBackStack()
        } else {
            BottomNavUtils.popBackStackInclusive(ResourceIds.homeFragment, fragment, false)
        }
    }

    override fun showHeader() = BottomNavUtils.navigateTo(fragment, ResourceIds.action_homeFragment_to_limitDetailsFragment)

    override fun showSubtitle(model: String) = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.purchaseDetailsFragment,
        bundle = bundleOf("purchaseDetailsModel" to model),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    /**
     * Navigates to homeFragment as a new destination rather than popping back to an existing
     * entry, in contrast to showRetry.
     */
    override fun refresh() = BottomNavUtils.navigateTo(fragment, ResourceIds.homeFragment, navOptions = BottomNavUtils.defaultNavOptions())

    override fun onBack() = BottomNavUtils.navigateTo(fragment, ResourceIds.action_limitKnowMoreFragment_to_storesLocationFragment)

    override fun onNext() = BottomNavUtils.navigateTo(fragment, ResourceIds.cardHomeFragment, navOptions = BottomNavUtils.defaultNavOptions())

    override fun setTab(argFaqAnswerCode: Int) = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.faqAnswerFragment,
        bundle = bundleOf("argFaqAnswerCode" to argFaqAnswerCode),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    override fun openHelp() = BottomNavUtils.navigateTo(fragment, ResourceIds.action_homeFragment_to_myCardFragment)

    override fun showToast(fragmentKey: String)
    {
        // The flag is written only when tryNavigate reports true. Otherwise the call does nothing.
        if (BottomNavUtils.tryNavigate(NavHostFragment.findNavController(fragment), ResourceIds.homeFragment)) {
            // Stores true under fragmentKey in homeFragment's saved state, for that screen to read
            // back as a result.
            fragment.setSavedStateValue(ResourceIds.homeFragment, true, fragmentKey)
        }
    }

    /** Executa a ação do fluxo de origem (ordinais 7 e 12) ou, na falta dela, [default]. */
    override fun setCallbacks(onFinish: (() -> Unit)?, onStartMyProfile: (() -> Unit)?, default: () -> Unit)
    {
        // Ordinal 7 selects onFinish and ordinal 12 selects onStartMyProfile. Every other ordinal
        // yields null.
        val action = when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            7 -> onFinish
            12 -> onStartMyProfile
            else -> null
        }

        // invoke returns Unit, which is never null, so default runs only when no action was
        // selected or the selected callback is null. For example, at ordinal 12 with
        // onStartMyProfile null, default runs. At ordinal 7 with a non-null onFinish, only
        // onFinish runs.
        action?.invoke() ?: default()
    }

    override fun reload() = BottomNavUtils.navigateTo(fragment, ResourceIds.newInfoOnboardingFragment, navOptions = BottomNavUtils.defaultNavOptions())

    override fun onFinish() = BottomNavUtils.navigateTo(fragment, ResourceIds.emailRegisterFragment, navOptions = BottomNavUtils.defaultNavOptions())

    /**
     * Writes argRegistrationUpdateData as JSON together with argsUpdateDataType 1. These are the
     * keys that showProgress and hideList read from fragment.arguments.
     */
    override fun showItemDetail(userRegistrationData: RegistrationData) = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.user_registration_update_navigation,
        bundle = bundleOf("argRegistrationUpdateData" to userRegistrationData.toJsonOrEmpty(), "argsUpdateDataType" to 1),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    override fun hideOverlay() = BottomNavUtils.navigateTo(fragment, ResourceIds.card_debt_renegotiation_navigation, navOptions = BottomNavUtils.defaultNavOptions())

    override fun showCode(argFaqQuestionCode: Int, title: String) = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.faqQuestionsFragment,
        bundle = bundleOf(
            "argFaqQuestionCode" to argFaqQuestionCode,
            "argFaqTitle" to title
        ),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    override fun onPause() = BottomNavUtils.navigateTo(fragment, ResourceIds.updateAppPasswordFragment, navOptions = BottomNavUtils.defaultNavOptions())

    override fun onResume() = BottomNavUtils.navigateTo(fragment, ResourceIds.card_change_address_navigation, navOptions = BottomNavUtils.defaultNavOptions())

    /**
     * Opens the service list with the fixed serviceType 1.
     */
    override fun close() = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.baseServiceListFragment,
        bundle = bundleOf("serviceType" to 1),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    override fun showTips() = BottomNavUtils.navigateTo(fragment, ResourceIds.unlockTheCardFragment, navOptions = BottomNavUtils.defaultNavOptions())

    /** Volta para a tela de origem indicada por [sourceFragment]; no login segue para a tela de senha. */
    override fun showPair(sourceFragment: String, value: String?)
    {
        // For "profile" and "card", the result value is written to the target screen's saved state
        // under a shared key before the stack is unwound to that screen.
        val destination = if(sourceFragment == "profile") {
            fragment.setSavedStateValue(ResourceIds.myProfileFragment, value, "resultBackMyProfileOrCardFragment")
            ResourceIds.myProfileFragment
        } else if(sourceFragment == "home") {
            // For "home", the Boolean from tryNavigate picks homeFragment, falling back to
            // myAccountHomeFragment.
            if (BottomNavUtils.tryNavigate(NavHostFragment.findNavController(fragment), ResourceIds.homeFragment)) {
                ResourceIds.homeFragment
            } else {
                ResourceIds.myAccountHomeFragment
            }
        } else if(sourceFragment == "card") {
            fragment.setSavedStateValue(ResourceIds.myCardFragment, value, "resultBackMyProfileOrCardFragment")
            ResourceIds.myCardFragment
        } else if(sourceFragment == "login") {
            // For "login", value "ACCESS" picks the CPF entry screen. Any other value, including
            // null, picks accessMyAccountFragment.
            if(value == "ACCESS") ResourceIds.accessInformCpfFragment
            else ResourceIds.accessMyAccountFragment
        } else {
            // Any other source follows the home check first. Only when it reports false does value
            // "passwordApp" select the session status screen instead of myAccountHomeFragment.
            if (BottomNavUtils.tryNavigate(NavHostFragment.findNavController(fragment), ResourceIds.homeFragment)) {
                ResourceIds.homeFragment
            } else {
                if(value == "passwordApp") ResourceIds.myAccountSessionStatusFragment
                else ResourceIds.myAccountHomeFragment
            }
        }

        // Every branch ends here with a single unwind to the chosen destination. The login
        // password screens are navigated to after this pop, so they land on top of the restored
        // entry.
        BottomNavUtils.popBackStackInclusive(destination, fragment, false)

        // Mirrors the destination choice made above: "ACCESS" pairs the CPF screen with its
        // password screen, and every other value pairs accessMyAccountFragment with its password
        // screen.
        if(sourceFragment == "login") {
            if(value == "ACCESS") {
                BottomNavUtils.navigateTo(fragment, ResourceIds.accessInformPasswordFragment, navOptions = BottomNavUtils.defaultNavOptions())
            } else {
                BottomNavUtils.navigateTo(fragment, ResourceIds.accessMyAccountPasswordFragment, navOptions = BottomNavUtils.defaultNavOptions())
            }
        }
    }

    override fun hideTips() = BottomNavUtils.navigateTo(fragment, ResourceIds.card_management_biometric_navigation, navOptions = BottomNavUtils.defaultNavOptions())

    override fun scrollToTop() = BottomNavUtils.navigateTo(fragment, ResourceIds.action_homeFragment_to_paymentHistoricFragment)

    override fun hideList()
    {
        // Same ordinal test as showProgress. Ordinal 7 ends email confirmation on the
        // registration-update success screen, tagged "email".
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            // ordinal 7: fluxo de atualização cadastral
            7 -> {
                BottomNavUtils.navigateTo(
                    fragment = fragment,
                    actionId = ResourceIds.action_confirmEmail_to_updateRegistrationItemSuccess,
                    bundle = bundleOf(
                        "argRegistrationUpdateItemSuccess" to "email",
                        "argRegistrationUpdateData" to fragment.arguments?.getString("argRegistrationUpdateData")
                    )
                )
            }
            else -> {
                // Outside ordinal 7, this delegates to hideTips, the same fallback used by
                // showProgress.
                hideTips()
            }
        }
    }

    /**
     * A null expirationDate goes into the bundle as a null "dueDateExpiration" instead of being
     * skipped.
     */
    override fun showBanner(expirationDate: ExpirationDateModel?) {
        BottomNavUtils.navigateTo(
            fragment = fragment,
            actionId = ResourceIds.dueDateConfirmChange,
            bundle = bundleOf("dueDateExpiration" to expirationDate?.toJsonOrEmpty()),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * The detail arrives as a ready string and is passed on without serialization.
     */
    override fun showMessageText(paymentHistoricDetail: String) = BottomNavUtils.navigateTo(
        fragment = this.fragment,
        actionId = ResourceIds.action_paymentHistoricFragment_to_monthExtractFragment,
        bundle = bundleOf("monthExtractDetail" to paymentHistoricDetail)
    )

    override fun onRetry() = BottomNavUtils.navigateTo(fragment, ResourceIds.action_limitDetailsFragment_to_requestNewLimitFragment)

    /**
     * Puts the chosen months under the same key as showStatements, adding the total as a
     * preformatted string.
     */
    override fun showGroup(totalValue: String, list: List<MonthExtractModel>) = BottomNavUtils.navigateTo(
        fragment = fragment,
        actionId = ResourceIds.advancedPayStatementFragment,
        bundle = bundleOf(
            "monthExtractModelChosenList" to list.toJsonOrEmpty(),
            "billetsTotalValue" to totalValue
        ),
        navOptions = BottomNavUtils.defaultNavOptions()
    )

    /**
     * Every parameter is nullable and may be stored as null. The status is passed by its code, not
     * as the enum.
     */
    override fun showAmount(argPaymentValue: Double?, argPaymentDate: String?, argPaymentStatus: InvoiceStatus?, isOverdueInvoice: Boolean?) {
        BottomNavUtils.navigateTo(
            fragment = fragment,
            actionId = ResourceIds.card_payment_navigation,
            bundle = bundleOf(
                "argPaymentValue" to argPaymentValue,
                "argPaymentDate" to argPaymentDate,
                "argPaymentStatus" to argPaymentStatus?.code,
                "isOverdueInvoice" to isOverdueInvoice
            ),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Unlike setVisible, this action starts from the onboarding screen and leads to the scanner.
     */
    override fun clearAll() = BottomNavUtils.navigateTo(fragment, ResourceIds.action_QRCodeOnboardingFragment_to_qrCodeScannerFragment)
}
