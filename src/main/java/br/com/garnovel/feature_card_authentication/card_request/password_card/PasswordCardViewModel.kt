/*
 * Turns PasswordCardAction intents into state changes, navigation calls and use case runs for the
 * password card screen. State is held by the base class as currentState and is replaced through
 * setState with copies. So the pinText stored by ChangePinText is the value that
 * LoadCardRequestAction and ConfirmPasswordAction later submit. Each use case call gets two
 * callback objects wrapping this view model, which react to its outcome.
 */
package br.com.garnovel.feature_card_authentication.card_request.password_card

import androidx.lifecycle.viewModelScope
import app.biometric.sheet.PasswordCardInfoSheet
import app.fragments.showDialogOnce
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.SetFlagValueUseCase
import app.onboarding.UpdateUserUseCase
import app.passwordcard.DialogConfirmAction
import app.passwordcard.DismissInfoSheetAction
import app.passwordcard.HideLoadingAction
import app.passwordcard.OnErrorStateUpdate
import app.passwordcard.OnSuccessHandler
import app.passwordcard.PasswordCardCallbacks
import app.passwordcard.PasswordCardViewState
import app.passwordcard.ResetErrorHandler
import app.passwordcard.SetErrorStateAction
import app.passwordcard.SubmitPasswordCardAction
import base.BaseViewModel
import app.userdata.UserFlow
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import password.PasswordValidationUseCase
import password.RegisterPasswordUseCase

class PasswordCardViewModel: BaseViewModel<PasswordCardViewState, PasswordCardCallbacks>() {
    // Each use case is resolved with this view model's coroutine scope as parameter
    internal val cardRequestViewModel by inject<PasswordValidationUseCase> { parametersOf(viewModelScope) }

    internal val passwordViewModel by inject<RegisterPasswordUseCase> { parametersOf(viewModelScope) }

    val analyticsTracker by inject<SetFlagValueUseCase> { parametersOf(viewModelScope) }

    val cardAdaptedViewModel by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }

    val dependency by inject<UpdateUserUseCase> { parametersOf(viewModelScope) }

    /**
     * The same instance is set in init and returned by createInitialState, so both paths start
     * from one state.
     */
    val initialState = PasswordCardViewState()

    init {
        // initialState is declared above this block, so it is already built when init runs.
        setState(initialState)
    }

    override fun createInitialState(): PasswordCardViewState = initialState

    fun handleAction(action: PasswordCardAction) {
        when (action) {
            // Validates whatever pinText is in state at dispatch time. Unlike the other two use
            // case calls, it does not set isLoading first, although it still passes
            // HideLoadingAction.
            PasswordCardAction.LoadCardRequestAction -> cardRequestViewModel.execute(
                PasswordValidationUseCase.Params(
                    currentState.pinText,
                    true,
                    4,
                ),
                OnErrorStateUpdate(this),
                HideLoadingAction(this),
            )

            // Only delegates to navigation; the state is left unchanged.
            PasswordCardAction.CloseScreenAction -> navigation.onDismiss()

            PasswordCardAction.ShowDialogAction -> navigation.showDialog(
                onConfirm = DialogConfirmAction(this)
            )

            PasswordCardAction.RequestNewCardAction -> {
                // Loading is raised before the use case starts so the screen reflects it while the
                // request runs.
                setState(currentState.copy(isLoading = true))
                // Callbacks are passed in the same argument order as the other execute calls.
                cardAdaptedViewModel.execute(
                    GetRegisterFlowUseCase.Params(UserFlow.CARD_REQUEST_ADAPTED, false),
                    ResetErrorHandler(this),
                    SubmitPasswordCardAction(this),
                )
            }

            is PasswordCardAction.ShowBottomSheet -> {
                // The info sheet is created once and kept in the state
                if (currentState.passwordCardInfoBottomSheet == null) {
                    // A new sheet is not shown until showDialogOnce below, and reports its
                    // dismissal back to this view model.
                    setState(
                        currentState.copy(
                            passwordCardInfoBottomSheet = PasswordCardInfoSheet().apply {
                                onDismissCallback = DismissInfoSheetAction(this@PasswordCardViewModel)
                            }
                        )
                    )
                }

                // Reads currentState again, so a sheet stored just above is the one shown. Later
                // ShowBottomSheet actions reuse that sheet with their own screen.
                currentState.passwordCardInfoBottomSheet?.showDialogOnce(action.screen)
            }

            is PasswordCardAction.ChangePinText -> {
                // Only stores the text; nothing is validated until a confirm or load action reads
                // it.
                setState(currentState.copy(pinText = action.pinText))
            }

            PasswordCardAction.ConfirmPasswordAction -> {
                setState(currentState.copy(isLoading = true))
                // The copy above keeps pinText, so the value typed most recently is the one sent
                // for registration.
                passwordViewModel.execute(
                    RegisterPasswordUseCase.Params(currentState.pinText),
                    SetErrorStateAction(this),
                    OnSuccessHandler(this),
                )
            }
        }
    }
}
