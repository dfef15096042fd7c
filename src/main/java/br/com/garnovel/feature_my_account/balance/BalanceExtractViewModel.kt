/*
 * Turns each BalanceAction into a state change, a navigation call or a dialog. One
 * BalanceViewState instance is both returned by createInitialState and set in init. Loading runs
 * an injected use case, paging swaps in a fresh cached page flow, and four actions go straight to
 * getNavigation().
 */
package br.com.garnovel.feature_my_account.balance

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import app.balance2.AmountStateReducer
import app.balance2.BalanceDocumentDialog
import app.balance2.BalanceViewState
import app.balance2.DialogDismissReducer
import app.balance2.ErrorStateReducer
import app.balance2.UseCaseProvider
import app.fragments.showDialogOnce
import app.nav.callbacks.LifecycleCallbacks
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.zenrerix.GetDrawOverviewUseCase
import app.zenrerix.GetDrawStatusUseCase

class BalanceExtractViewModel : BaseViewModel<BalanceViewState, LifecycleCallbacks>() {

    private val initialState = BalanceViewState()

    /**
     * Koin resolves this lazily on first use, passing viewModelScope as a definition parameter.
     */
    private val lazyStatementRepository: GetDrawOverviewUseCase by inject {
        parametersOf(viewModelScope)
    }

    internal val lazyAnalytics: GetDrawStatusUseCase by inject {
        parametersOf(viewModelScope)
    }

    override fun createInitialState(): BalanceViewState = initialState

    init {
        setState(initialState)
    }

    fun dispatch(action: BalanceAction) {
        when (action) {
            is BalanceAction.LoadAction -> {
                // isLoading is raised before the request starts and this method never clears it.
                // execute gets Unit as input, with an error reducer and an amount reducer built
                // around this view model.
                setState(
                    getState().copy(isLoading = true)
                )
                lazyStatementRepository.execute(
                    Unit,
                    ErrorStateReducer(this),
                    AmountStateReducer(this)
                )
            }
            is BalanceAction.CloseAction -> {
                getNavigation().onClear()
            }
            is BalanceAction.BackAction -> {
               getNavigation().onStop()
            }
            is BalanceAction.LoadPagingAction -> {
                // Each LoadPagingAction builds a new Pager with one-item pages and no initial key,
                // fed by UseCaseProvider. cachedIn keeps loaded pages shared across collectors
                // until viewModelScope ends, and the new flow replaces any earlier one in state.
                val pager = Pager(
                    PagingConfig(pageSize = 1),
                    null,
                    UseCaseProvider(this)
                )
                setState(
                    getState().copy(pagingBalanceExtractModel = pager.flow.cachedIn(viewModelScope))
                )
            }
            is BalanceAction.ReloadAction -> {
                getNavigation().onStart()
            }

            is BalanceAction.ShowFeedbackAction -> {
                getNavigation().onReset()
            }
            is BalanceAction.OpenBottomSheet -> {
                val screen = action.screen
                val dialog = BalanceDocumentDialog()
                dialog.documentTitle = action.typeDocument
                dialog.onConfirm = DialogDismissReducer(this)
                // A new dialog is built for every action, but only the first is stored; later ones
                // are still shown, while documentBottomSheet keeps the first.
                if (getState().documentBottomSheet == null) {
                    setState(
                        getState().copy(documentBottomSheet = dialog)
                    )
                }
                dialog.showDialogOnce(screen)
            }
        }
    }
}
