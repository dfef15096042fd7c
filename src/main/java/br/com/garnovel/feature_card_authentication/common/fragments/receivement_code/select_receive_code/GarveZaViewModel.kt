package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code

import androidx.lifecycle.viewModelScope
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import garveza.ContinueDialogCancelHandler
import garveza.ContinueDialogConfirmHandler
import garveza.ContinueDialogDismissHandler
import garveza.EmailDialogCancelHandler
import garveza.EmailDialogConfirmHandler
import garveza.EmailDialogDismissHandler
import garveza.EmailDialogShowHandler
import garveza.HelpDialogCloseHandler
import garveza.RequestCodeErrorHandler
import garveza.RequestCodeSuccessHandler
import garveza.GarveZaViewState
import garveza.SmsDialogCancelHandler
import garveza.SmsDialogConfirmHandler
import garveza.SmsDialogDismissHandler
import garveza.SmsDialogShowHandler
import usecase.GarveZaUseCase
import app.cardregister.view.BaseView
import app.cardregister.view.CepRegisterFlowView
import base.BaseViewModel

class GarveZaViewModel : BaseViewModel<GarveZaViewState, Any>() {

    // Resolved from Koin with this view model's coroutine scope as parameter
    private val useCase: GarveZaUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    /**
     * createInitialState returns this same instance and init also sets it, so both start from the
     * same defaults.
     */
    val state = GarveZaViewState()

    init {
        setState(state)
    }

    override fun createInitialState() = state

    /**
     * Each action either copies new values into the state or asks the view for a dialog. The casts
     * below need a view of the named type.
     */
    fun dispatch(action: GarveZaAction) {
        when (action) {
            GarveZaAction.RequestCodeAction -> {
                // Continue is enabled before the request is sent, ahead of either the error or the
                // success handler running.
                setState(currentState().copy(enableContinue = true))
                useCase.execute(
                    onError = RequestCodeErrorHandler(this),
                    onSuccess = RequestCodeSuccessHandler(this)
                )
            }
            GarveZaAction.ShowHelpAction -> {
                (view() as BaseView).showDialog(
                    onClose = HelpDialogCloseHandler(this)
                )
            }
            GarveZaAction.ContinueAction -> {
                (view() as BaseView).showBottomSheetDialog(
                    onConfirm = ContinueDialogConfirmHandler(this),
                    onCancel = ContinueDialogCancelHandler(this),
                    onDismiss = ContinueDialogDismissHandler(this)
                )
            }
            // Only this branch needs a CepRegisterFlowView. Any other view makes the cast throw
            // ClassCastException.
            GarveZaAction.BackAction -> {
                (view() as CepRegisterFlowView).cancelRegistration()
            }
            GarveZaAction.SelectSmsAction -> {
                // The flag is read once here and captured by all four handlers, so a later
                // GetArgumentUpdatePassword does not reach a dialog that is already open.
                val isUpdatePassword = currentState().valueSync
                (view() as BaseView).showBottomSheetDialog(
                    onShow = SmsDialogShowHandler(this, isUpdatePassword),
                    onConfirm = SmsDialogConfirmHandler(this, isUpdatePassword),
                    onCancel = SmsDialogCancelHandler(this, isUpdatePassword),
                    onDismiss = SmsDialogDismissHandler(this, isUpdatePassword)
                )
            }
            GarveZaAction.SelectEmailAction -> {
                val isUpdatePassword = currentState().valueSync
                (view() as BaseView).showBottomSheetDialog(
                    onShow = EmailDialogShowHandler(this, isUpdatePassword),
                    onConfirm = EmailDialogConfirmHandler(this, isUpdatePassword),
                    onCancel = EmailDialogCancelHandler(this, isUpdatePassword),
                    onDismiss = EmailDialogDismissHandler(this, isUpdatePassword)
                )
            }
            is GarveZaAction.GetArgumentUpdatePassword -> {
                val arguments = action.screen.arguments
                // Null arguments give null here, which the elvis below turns into false.
                val isUpdatePassword = arguments?.getBoolean("arg_update_password")

                setState(
                    currentState().copy(
                        valueSync = isUpdatePassword ?: false
                    )
                )
            }
            is GarveZaAction.UpdateRadioButton -> setState(
                currentState().copy(itemSelected = action.itemSelected)
            )
            is GarveZaAction.UpdateIfIsPhoneSelected -> setState(
                currentState().copy(isPhone = action.isPhone)
            )
        }
    }
}
