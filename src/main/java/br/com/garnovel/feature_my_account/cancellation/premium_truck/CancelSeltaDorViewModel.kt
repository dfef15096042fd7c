/*
 * Holds the cancellation screen's state and turns each CancelSeltaDorAction into a state copy, a
 * use case call or a navigation callback. handleAction is the single entry point, and most
 * branches copy the current state and pass the copy to setState. Several branches read strings or
 * arguments through state.screen, so GetReferencesScreen must store the screen first. The cancel
 * request runs through the injected LoadObservationUseCase, whose outcome goes to the error and
 * success handlers.
 */
package br.com.garnovel.feature_my_account.cancellation.premium_truck

import androidx.lifecycle.viewModelScope
import app.fragments.showDialogOnce
import app.nav.callbacks.CollectionCallbacks
import base.BaseViewModel
import app.terms.HtmlDialogFragment
import cancellation.seltador.ui.CancelSeltaDorErrorHandler
import cancellation.seltador.ui.CancelSeltaDorSuccessHandler
import cancellation.seltador.ui.ConfirmCancelSeltaDorViewState
import cancellation.seltador.ui.DismissTermsSheetAction
import com.artech.eaplic.garnovel.R
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import statement.usecase.LoadObservationUseCase

class CancelSeltaDorViewModel(
) : BaseViewModel<ConfirmCancelSeltaDorViewState, CollectionCallbacks>() {

    val viewState = ConfirmCancelSeltaDorViewState()

    /**
     * Koin resolves this on first access and passes viewModelScope as its parameter.
     */
    private val viewModel: LoadObservationUseCase by inject { parametersOf(viewModelScope) }

    init {
        // Sets the same instance that createInitialState returns as the current state.
        setState(viewState)
    }

    override fun createInitialState() = viewState

    fun handleAction(action: CancelSeltaDorAction) {
        when (action) {
            is CancelSeltaDorAction.UpdateTest -> {
                setState(state.copy(isTest = action.isTest))
            }

            is CancelSeltaDorAction.GetReferencesScreen -> {
                setState(
                    state.copy(
                        screen = action.screen,
                    )
                )
            }

            is CancelSeltaDorAction.ShowSeltaDorInformation -> {
                setState(
                    state.copy(
                        listInformation = listOf(
                            state.screen.getString(R.string.confirm_premium_truck_information_first),
                            state.screen.getString(R.string.confirm_premium_truck_information_second)
                        ),
                    )
                )
            }

            is CancelSeltaDorAction.GetArgumentsCancelServiceView -> {
                // Bundle getters return 0 for a missing key, and missing arguments give null; the
                // fallback in the CancelSeltaDorView branch turns null into 0 as well, so both
                // cases send id 0.
                setState(
                    state.copy(
                        idService = state.screen.arguments?.getLong("serviceId"),
                        idCancellationReason = state.screen.arguments?.getInt("idCancellationReason")
                    )
                )
            }

            is CancelSeltaDorAction.CancelSeltaDorView -> {
                // This snapshot is taken before setState, so the request Params use the ids as
                // they were when the action arrived.
                val currentState = state

                setState(
                    currentState.copy(
                        isLoading = true,
                    )
                )

                viewModel.execute(
                    params = LoadObservationUseCase.Params(
                        idService = currentState.idService ?: 0L,
                        idCancellationReason = currentState.idCancellationReason ?: 0
                    ),
                    onError = CancelSeltaDorErrorHandler(this),
                    onSuccess = { CancelSeltaDorSuccessHandler(this)(it?.toString().orEmpty()) }
                )
            }

            is CancelSeltaDorAction.UpdateChecked -> {
                setState(state.copy(checked = action.checked))
            }

            is CancelSeltaDorAction.ConfirmCancellation -> {
                // None of the three navigation actions change state; each one calls a single
                // navigation callback.
                navigation.onSelectionCleared()
            }

            is CancelSeltaDorAction.ShowTermsAndConditions -> {
                val currentState = state

                // The terms dialog is built only once and then reused
                if (currentState.termsBottomSheet == null) {
                    setState(
                        currentState.copy(
                            termsBottomSheet = HtmlDialogFragment.newInstance(
                                currentState.screen.getString(R.string.terms_and_conditions),
                                "2",
                                DismissTermsSheetAction(this@CancelSeltaDorViewModel)
                            )
                        )
                    )
                }

                // Reads this.state rather than currentState, so a sheet created just above is
                // shown; on the first call currentState still holds null here.
                this.state.termsBottomSheet?.showDialogOnce(
                    this.state.screen
                )
            }

            is CancelSeltaDorAction.GoBack -> {
                navigation.onClearAll()
            }

            is CancelSeltaDorAction.ShowHelp -> {
                navigation.onDone()
            }
        }
    }
}
