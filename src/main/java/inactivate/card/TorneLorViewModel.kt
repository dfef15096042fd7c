/*
 * Keeps a TorneLorViewState and routes each TorneLorAction to a state copy, a navigation call or
 * one of six use cases injected through Koin. Those use cases report success through handler
 * classes that hold this view model and call back into its navigation or into its other use cases.
 * Only Load starts use cases directly, and the bottom sheet is the one state field changed in
 * place instead of through copy.
 */
package inactivate.card

import app.fragments.showDialogOnce
import app.home.UpdateType
import app.listpicker.ListPickerBottomSheet
import app.onboarding.ClearUserCardDataUseCase
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.DeleteStatusRequestUseCase
import base.BaseViewModel
import app.userdata.UserFlow
import androidx.lifecycle.viewModelScope
import card.callbacks.ExtendedStepListener
import card.callbacks.ScrollListener
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase3.ObserveDataUseCase

class TorneLorViewModel(
) : BaseViewModel<TorneLorViewState, ExtendedStepListener>() {

    /**
     * Property initializers run before the init block, so this instance already exists when init
     * installs it as state.
     */
    val initialViewState = TorneLorViewState()

    /**
     * Each is resolved through Koin on first use with viewModelScope as its parameter;
     * statusUpdater and descriptionUpdater are run only from the handlers.
     */
    val cardLoader : ClearUserCardDataUseCase by inject { parametersOf(viewModelScope) }
    val reasonLoader : ObserveDataUseCase by inject { parametersOf(viewModelScope) }
    val statusUpdater : DeleteUserUseCase by inject { parametersOf(viewModelScope) }
    val descriptionUpdater : DeleteStatusRequestUseCase by inject { parametersOf(viewModelScope) }
    val submissionHandler : GetRequestStatusUseCase by inject { parametersOf(viewModelScope) }
    val reasonsUpdater : GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }

    override fun createInitialState(): TorneLorViewState = initialViewState

    fun handleAction(action: TorneLorAction) {
        when (action) {
            is TorneLorAction.UpdateDescription -> {
                // Branches that change data use setState with copy, so fields they do not name
                // keep their values.
                setState {
                    copy(
                        description = action.description
                    )
                }
            }

            is TorneLorAction.UpdateReason -> {
                // The action's reason is not read; listReason is always cleared.
                setState {
                    copy(
                        listReason = null
                    )
                }
            }

            is TorneLorAction.UpdateReasonSelected -> {
                setState {
                    copy(
                        reasonSelected = action.reasonSelected,
                        idReasonSelected = action.idReasonSelected
                    )
                }
            }

            is TorneLorAction.ShowBottomSheet -> {
                // A picker is built only while none is stored, so repeated ShowBottomSheet actions
                // reuse the first sheet with its first onClick, list and pre-selection.
                if (state.optionsBottomSheet == null) {
                    setState {
                        copy(
                            optionsBottomSheet = ListPickerBottomSheet.Factory.create(
                                onClick = { position, text ->
                                    action.onClick(position, text)
                                },

                                onDismissEvent = {
                                    state.optionsBottomSheet?.dismissAllowingStateLoss()
                                    state.optionsBottomSheet = null
                                },

                                list = action.list,
                                preSelectedItemPosition = action.onItemSelected,
                                inputType = action.inputType
                            )
                        )
                    }
                }

                // Every ShowBottomSheet action shows the stored sheet on the given screen;
                // onDismissEvent dismisses it and clears the field so the next action builds a
                // fresh one.
                state.optionsBottomSheet?.let {
                    it.showDialogOnce(action.screen)
                }
            }

            // navigation must implement ScrollListener, or the cast throws. The selected reason's
            // id goes along to the password screen.
            TorneLorAction.NavigateToInactiveCard -> {
                (navigation as ScrollListener).onScrollTo(UpdateType.INACTIVE_CARD, state.idReasonSelected)
            }

            // Back finishes through the navigation's ExtendedStepListener.onFinish.
            TorneLorAction.Back -> {
                navigation.onFinish()
            }


            // Starts four use cases in this order; reasonsUpdater, submissionHandler and
            // reasonLoader pass a success handler, while cardLoader passes none.
            TorneLorAction.Load -> {
                // A user in the result that is not flagged is deleted, then onRetry runs (see
                // ReasonsHandler).
                reasonsUpdater.execute(params = GetRegisterFlowUseCase.Params(UserFlow.ACCESS, shouldGetLoggedUser = false), onSuccess = ReasonsHandler(this))

                cardLoader.execute()
                submissionHandler.execute(params = GetRequestStatusUseCase.Params(Unit), onSuccess = StatusRequestHandler(this))
                // On success CloseActionHandler calls navigation.onRetry, as the
                // CloseDismissHandler passed by ReasonsHandler also does.
                reasonLoader.execute(params = Unit, onSuccess = CloseActionHandler(this))
            }
        }
    }

    init {
        setState {
            initialViewState
        }
    }
}
