/*
 * Drives the card-register onboarding screen. dispatch registers navigation callbacks for each
 * stage, copies the cpf argument into state and opens the basic-data step. submitCardRequest
 * writes that cpf into the user and sends the user through the update use case. On success,
 * OnboardingResultHandler clears loading and dispatches NavigateNextAction. The navigation object
 * must be a BaseView, or a CepRegisterFlowView for NavigateNextAction, or the casts throw
 * ClassCastException.
 */
package br.com.garnovel.feature_card_authentication.card_register.onboarding

import androidx.lifecycle.viewModelScope
import app.cardregister.view.BaseView
import app.cardregister.view.CepRegisterFlowView
import base.BaseViewModel
import app.cardregister.onboarding.HideLoadingAction
import app.cardregister.onboarding.OnboardingCardViewState
import app.cardregister.onboarding.RetryCardAction
import app.cardregister.onboarding.ServiceDismissAction
import app.cardregister.onboarding.ShowBottomSheetAction
import app.cardregister.onboarding.StartCardRequestAction
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import terms.usecase.GetTermsUseCase
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase
import app.userdata.UserModel

class OnboardingViewModel : BaseViewModel<OnboardingCardViewState, Any>() {

    // INITIAL STATE
    private val stateDefault = OnboardingCardViewState()

    /**
     * BaseViewModel takes its starting state from here, and init sets the same instance again.
     */
    override fun createInitialState() = stateDefault

    // INJECTION
    internal val registerInteractor: DeleteUserUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Koin resolves each use case on first access and passes viewModelScope as its construction
     * parameter.
     */
    private val formStore: UpdateUserUseCase by inject { parametersOf(viewModelScope) }
    val tracker: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    internal val authManager: GetTermsUseCase by inject { parametersOf(viewModelScope) }

    init {
        setState(stateDefault)
    }

    // ACTIONS

    fun dispatch(action: OnboardingAction) {
        // ShowBottomSheet and ConfirmAction each pass only one callback to setCallbacks, unlike
        // StartAction, which passes all three.
        when(action) {
            is OnboardingAction.StartAction -> {
                // The navigation runs the callback of the current flow (Continue): the card register
                // goes on, a resent request retries, the adapted request starts from the server's data.
                (navigation as BaseView).setCallbacks(
                    onCardRegister = ServiceDismissAction(viewModel = this),
                    onCardResendRequest = RetryCardAction(viewModel = this),
                    onCardRequestAdapted = StartCardRequestAction(viewModel = this)
                )
            }
            is OnboardingAction.GetArgument -> {
                // If the arguments bundle is null or has no argCpf key, cpf becomes an empty
                // string rather than null.
                setState(state.copy(
                    cpf = action.screen.arguments?.getString("argCpf").orEmpty()
                ))
            }
            is OnboardingAction.ShowBottomSheet -> {
                (navigation as BaseView).setCallbacks(
                    onCardRegister = ShowBottomSheetAction(
                        viewModel = this,
                        screen = action.screen
                    )
                )
            }
            is OnboardingAction.ConfirmAction -> {
                (navigation as BaseView).setCallbacks(
                    onCardResendRequest = HideLoadingAction(viewModel = this)
                )
            }
            is OnboardingAction.NavigateNextAction -> {
                (navigation as CepRegisterFlowView).openBasicDataFromOnboarding()
            }
        }
    }
    // UPDATE USER
    fun submitCardRequest(user: UserModel) {
        // apply changes the caller's UserModel in place. The cpf comes from state, so GetArgument
        // must have run first, or the initial state's value is sent.
        user.userData.apply { cpf = state.cpf }
            .let { formStore.execute(
                params = UpdateUserUseCase.Params(user),
                onSuccess = OnboardingResultHandler(viewModel = this)
            )
        }
    }
}
