package navigation

import app.cardregister.view.CepDialogView
import app.cardregister.view.CepRegisterFlowView
import app.cardregister.view.PasswordView
import app.userdata.UserModel

/**
 * The card registration and access navigation under the names the digital password screen
 * (RenraVoFragment) calls: each step is one of the navigator's routes (CardRegisterNavigator).
 */
interface AuthenticationCoordinator : CepRegisterFlowView, PasswordView, CepDialogView {

    /**
     * Runs the slot of the current flow, in the order of setCallbacks (card register, card access,
     * forgot digital password, card approved, device register, data edit, resend request,
     * account creation, password update); a flow whose slot is null does nothing.
     */
    fun onFlow(
        onCardRegister: (() -> Unit)?,
        onCardAccess: (() -> Unit)?,
        onForgotRenraVo: (() -> Unit)?,
        onCardApproved: (() -> Unit)?,
        onCardDeviceRegister: (() -> Unit)?,
        onCardDataEdit: (() -> Unit)?,
        onCardResendRequest: (() -> Unit)?,
        onMyAccountCreation: (() -> Unit)?,
        onMyAccountUpdatePassword: (() -> Unit)?,
    ) = onFlowResult(
        onCardRegister,
        onCardAccess,
        onForgotRenraVo,
        onCardApproved,
        onCardDeviceRegister,
        onCardDataEdit,
        onCardResendRequest,
        null,
        onMyAccountCreation,
        onMyAccountUpdatePassword,
        null,
        null,
        null,
    )

    /** Like onFlow, with a slot for each of the thirteen flows. */
    fun onFlowResult(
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
    ) = setOptionalCallbacks(
        onCardRegister,
        onCardAccess,
        onForgotRenraVo,
        onCardApproved,
        onCardDeviceRegister,
        onCardDataEdit,
        onCardResendRequest,
        onUserRegistrationUpdate,
        onMyAccountCreation,
        onMyAccountUpdatePassword,
        onCardRequestAdapted,
        onAddAddress,
        onMyAccount,
        default = {},
    )

    /** The step after the digital password of the current flow. */
    fun goToNextStep() = navigateRenraVo()

    /** The user the flow loaded stays with the screen's view model; no route follows from it. */
    fun onFlowData(flowData: UserModel?) = Unit

    fun onPasswordUpdated(isFromMyAccount: Boolean) = openPasswordUpdateSuccess(isFromMyAccount)
}
