package app.cardregister.view

import app.address.model.AddressModel
import app.userdata.UserAddressModel

/**
 * The CEP callbacks cast the view model's navigation to this type, so the navigation object must
 * implement it or those casts throw.
 */
interface CepRegisterFlowView : BaseView {
    fun openInformBasicsData()

    fun openPhoneNumber()

    fun openResendOnboardingDocuments()

    fun openCardSessionStatus()

    fun openCardApprovedWithStatus()

    fun openInformCpf()

    fun navigateInformEmail(updatePassword: Boolean)

    fun navigateConfirmEmail(
        guidEmail: String,
        email: String,
        getTimeSaved: Boolean,
        updatePassword: Boolean
    )

    fun navigateConfirmNumber(
        cellPhone: String,
        guid: String,
        getTimeSaved: Boolean,
        updatePassword: Boolean
    )

    fun openBasicData()

    fun openBasicDataFromBenefits()

    fun openExpiredDateFromPassword()

    fun openRenraVoBenefits()

    fun openStores()

    fun openFaqAnswer()

    fun openCardMyAccount()

    fun navigateUpdateStep(updatePassword: Boolean, updateDataType: Int?)

    fun clearCodeReceivement()

    fun clearCardHome()

    fun clearSessionStatusOnly()

    fun clearSessionStatus()

    fun clearEntireStack()

    fun openEmailOrNumberNotFound(cardAccess: Boolean)

    fun openMyAccountCreation(cpf: String)

    fun openCodeReceivement()

    fun openAppNews()

    fun openChatLiberty()

    fun showBottomSheet(title: String, type: String)

    fun openExpiredDate()

    fun setVisible(updatePassword: Boolean)

    fun openNewsOrOnboarding(isSaOrPb: Boolean)

    fun openStoresAfterClear()

    fun openCardHome(hasCard: Boolean)

    fun navigateCardAccess()

    fun launchMyAccountNavigation()

    fun toggleHomeOrMyAccount()

    fun launchMyAccountCheck()

    fun openPoliciesAndTerms()

    fun openCardInfo()

    fun openCnhRgBackInstructions()

    fun openCnhFrontInstructions()

    fun openCnhBackInstructions()

    fun openOnboardingCard()

    fun handleSmsConfirmation(guidSms: String, updatePassword: Boolean)

    fun openConfirmData()

    fun openCardResendRequest()

    fun openSelectDocument()

    fun openFacialBiometricsInstructions(updatePassword: Boolean)

    fun navigateFacialBiometrics()

    fun navigateConfirmPictureBack()

    fun openShoppingNavigation()

    fun openDocumentFrontConfirm(documentType: String)

    fun openDocumentBackConfirm(documentType: String)

    fun openDocumentInstructionsNavigation()

    fun setFlowState(
        model: UserAddressModel,
        userPhoneNumber: String,
        cellPhone: String?,
        guid: String?
    )

    fun showResult(userAddressModel: UserAddressModel, addressModel: AddressModel?)

    fun navigateExpiredDateConfirm()

    fun navigateIncomeData()

    fun continueFlow()

    fun openCardDeviceRegistration()

    fun openBasicDataFromOnboarding()

    fun onDocumentSelected(isRg: Boolean)

    fun openMyAccountSessionStatus()

    fun openInformIncomeData()

    fun openCreateAccount()

    fun openUpdatePassword()

    fun retry()

    /** Goes on from the basic data to the flow's next step. */
    fun navigateToNextStep()

    fun navigateBack()

    /** Leaves the flow for the screen it was started from. */
    fun exitFlow()
}
