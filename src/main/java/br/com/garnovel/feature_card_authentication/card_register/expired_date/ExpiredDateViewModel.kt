/*
 * Drives the expiration-day step of card registration. dispatch turns each ExpiredDateAction into
 * a state change, a use-case call or a navigation call. loadExpirationDates fetches the dates and
 * keeps the raw entries in genericDataModel. It then dispatches GetUser so the user is fetched for
 * the same flow. Picking a day stores its index, and filterByDay narrows the entries to those
 * matching that day. ConfirmClicked writes the first match into the user's expirationDay and saves
 * the user. This only works once state.user is present; otherwise confirming does nothing.
 */
package br.com.garnovel.feature_card_authentication.card_register.expired_date

import androidx.lifecycle.viewModelScope
import app.cardregister.view.BaseView
import app.cardregister.view.CepRegisterFlowView
import app.cardregister.view.CepDialogView
import app.model2.GenericDataModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import base.BaseViewModel
import app.userdata.UserFlow
import expiration.ExpirationDateModel
import pelnonor.ExpiredDateErrorAction
import pelnonor.ExpiredDateNavigateAction
import pelnonor.ExpiredDateProgress80Action
import pelnonor.ExpiredDateProgress90Action
import pelnonor.ExpiredDateRegisterCardAction
import pelnonor.ExpiredDateRequestAdaptedAction
import pelnonor.ExpiredDateSubmitAction
import pelnonor.ExpiredDateUserLoadedAction
import pelnonor.ExpiredDateViewState
import masterdata.MasterDataUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ExpiredDateViewModel : BaseViewModel<ExpiredDateViewState, Any>() {
    /**
     * Koin builds all three use cases with viewModelScope as the injection parameter.
     */
    private val sessionService by inject<MasterDataUseCase> { parametersOf(viewModelScope) }
    private val cardUseCase by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    private val navigator: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    /**
     * The same instance is set in init and returned by createInitialState, so both start from a
     * default ExpiredDateViewState.
     */
    private val initialState = ExpiredDateViewState()

    init {
        setState(initialState)
    }

    override fun createInitialState(): ExpiredDateViewState {
        return initialState
    }

    /**
     * This is the single entry point for screen events. State is only replaced with copies of the
     * current state. navigation is cast to BaseView, CepDialogView or CepRegisterFlowView
     * depending on the event, so it must implement the matching type.
     */
    fun dispatch(action: ExpiredDateAction) {
        when (action) {
            is ExpiredDateAction.GetUser -> {
                // The second Params argument is false. Success is handled by
                // ExpiredDateUserLoadedAction and failure by ExpiredDateErrorAction, both built
                // with this view model.
                cardUseCase.execute(
                    params = GetRegisterFlowUseCase.Params(action.userFlow, false),
                    onError = ExpiredDateErrorAction(this),
                    onSuccess = ExpiredDateUserLoadedAction(this)
                )
            }

            is ExpiredDateAction.OnCloseTopBarClicked -> {
                (navigation as BaseView).setOptionalCallbacks(
                    onCardRequestAdapted = ExpiredDateSubmitAction(this),
                    default = ExpiredDateNavigateAction(
                        action.baseNavigation,
                        action.title
                    )
                )
            }

            is ExpiredDateAction.ChangeDateSelected -> {
                setState(state.copy(dateSelected = action.index))
            }

            is ExpiredDateAction.UpdateDate -> {
                // Replaces the model with only the entries whose value equals the day text, as
                // computed by filterByDay.
                setState(state.copy(expirationDateModel = filterByDay(action.day)))
            }

            ExpiredDateAction.NextClicked -> {
                when {
                    // When state.isTest is set, Next reloads the dates and the user for
                    // REGISTER_CARD instead of handing callbacks to the view.
                    state.isTest -> loadExpirationDates(userFlow = UserFlow.REGISTER_CARD)

                    else -> {
                        (navigation as BaseView).setOptionalCallbacks(
                            onCardRequestAdapted = ExpiredDateRequestAdaptedAction(this),
                            default = ExpiredDateRegisterCardAction(this)
                        )
                    }
                }
            }

            ExpiredDateAction.BackClicked -> {
                (navigation as CepDialogView).popBackStack()
            }

            ExpiredDateAction.ConfirmClicked -> {
                val model = state.user ?: return
                // Only the first filtered entry is used. If no day was chosen or none matched,
                // value and guid both become null.
                model.userData.expirationDay = GenericDataModel(
                    value = state.expirationDateModel?.expirationDatesList?.firstOrNull()?.value,
                    guid = state.expirationDateModel?.expirationDatesList?.firstOrNull()?.guid
                )
                // The user model in state is changed in place before being sent for update.
                // Once it is kept, the flow goes on to the data confirmation.
                navigator.execute(UpdateUserUseCase2.Params(model), onSuccess = { (navigation as CepRegisterFlowView).navigateExpiredDateConfirm() })
            }

            ExpiredDateAction.CancelClicked -> {
                (navigation as BaseView).setOptionalCallbacks(
                    onCardRequestAdapted = ExpiredDateProgress80Action(this),
                    default = ExpiredDateProgress90Action(this)
                )
            }
        }
    }

    /**
     * Keeps the genericDataModel entries whose value equals day exactly. For example, day "10"
     * over values "5", "10" and "15" gives a one-item list. It gives an empty list when nothing
     * matches, and null when no dates were loaded.
     */
    fun filterByDay(day: String): ExpirationDateModel? {
        val filterIdentitifier = state.genericDataModel?.filter {
            it.value == day
        }
        return filterIdentitifier?.let { ExpirationDateModel(expirationDatesList = ArrayList(it)) }
    }

    // Carrega as datas de vencimento e depois busca o usuário.
    fun loadExpirationDates(userFlow: UserFlow) {
        // isLoading is raised before the call and lowered in both outcomes.
        setState(state.copy(isLoading = true))
        // On error, the error is stored and the dates and selection are cleared. On success, the
        // shown texts come from each entry's value, with a null list or value turning empty. The
        // raw entries are kept for filterByDay before GetUser runs.
        sessionService.execute(
            onError = {
                setState(state.copy(isLoading = false, error = it, dates = emptyList(), dateSelected = null))
            },
            onSuccess = { expirationDates ->
                setState(
                    state.copy(
                        isLoading = false,
                        dates = expirationDates.orEmpty().map { it.value.orEmpty() },
                        genericDataModel = expirationDates
                    )
                )
                dispatch(ExpiredDateAction.GetUser(userFlow))
            }
        )
    }
}
