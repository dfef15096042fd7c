/*
 * Drives the premium protection cancellation screen: handleAction turns each RalviRixViewAction
 * into a copy of ConfirmCancelRalviRixViewState via setState. The screen reference must be stored
 * first, since InitialLoad reads the service and reason ids from its arguments. Confirming sends
 * those ids through the injected use case, whose error and success callbacks are updaters bound to
 * this view model.
 */
package br.com.garnovel.feature_my_account.cancellation.premium_protection

import androidx.lifecycle.viewModelScope
import app.cancellation.ralvirix.ConfirmCancelRalviRixViewState
import app.cancellation.ralvirix.ErrorStateUpdater
import app.cancellation.ralvirix.ServiceModelStateUpdater
import app.nav.callbacks.CollectionCallbacks
import base.BaseViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import service.CancelServiceModel
import statement.usecase.ObserveStatementUseCase

/**
 * Cancels the premium protection service once the user confirms; mirrors CancelSeltaDorViewModel
 * for the premium truck service.
 */
class CancelRalviRixViewModel : BaseViewModel<ConfirmCancelRalviRixViewState, CollectionCallbacks>() {

    /**
     * Koin builds the use case lazily on first use, passing viewModelScope as its parameter.
     */
    private val cancelService: ObserveStatementUseCase by inject { parametersOf(viewModelScope) }

    override fun createInitialState() = ConfirmCancelRalviRixViewState()

    /**
     * Handles every action that ConfirmCancelRalviRixScreen dispatches.
     */
    fun handleAction(action: RalviRixViewAction) {
        when (action) {
            is RalviRixViewAction.GetReferenceScreen -> setState(state.copy(screen = action.screen))

            is RalviRixViewAction.InitialLoad -> {
                // With no arguments idService stays null and the reason falls back to 0;
                // Bundle.getLong and getInt also return 0 for a missing key.
                val arguments = state.screen.arguments
                setState(
                    state.copy(
                        idService = arguments?.getLong("serviceId"),
                        idCancellationReason = arguments?.getInt("idCancellationReason") ?: 0
                    )
                )
            }

            is RalviRixViewAction.UpdateChecked -> setState(state.copy(checked = action.checked))

            is RalviRixViewAction.CancelRalviRixView -> {
                // Loading is flagged before the request starts; both callbacks clear it.
                setState(state.copy(isLoading = true))
                // Null ids are sent as 0; the success value is cast to CancelServiceModel before
                // ServiceModelStateUpdater applies it.
                cancelService.execute(
                    params = ObserveStatementUseCase.Params(
                        idService = action.idService ?: 0L,
                        idCancellationReason = action.idCancellationReason ?: 0
                    ),
                    onError = ErrorStateUpdater(this),
                    onSuccess = { ServiceModelStateUpdater(this)(it as CancelServiceModel) }
                )
            }

            is RalviRixViewAction.NavigateBack -> navigation.onClearAll()
        }
    }
}
