/*
 * Drives the income-data step of card registration. The screen sends IncomeDataEvent values to
 * dispatch, which either replaces one IncomeDataViewState field through copy and setState or
 * starts one of the injected use cases. Use-case results come back through small action and
 * handler classes that are built with this view model. The profession sheet and the options picker
 * are each built once, kept in state and shown over the screen that GetScreen stored.
 * ContinueClicked writes the chosen answers into the user model and hands it to the saver, and
 * Dismiss runs that save before asking the register flow view to navigate.
 */
package br.com.garnovel.feature_card_authentication.card_register.income_data

import androidx.lifecycle.viewModelScope
import app.fragments.showDialogOnce
import app.listpicker.ListPickerBottomSheet
import app.listpicker.SheetListener
import app.model2.GenericDataModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.cardregister.view.BaseView
import app.cardregister.view.CepRegisterFlowView
import base.BaseViewModel
import app.profession.search.ProfessionSearchSheet
import app.usecase6.LoadAggregationUseCase
import app.usecase6.ValidateChoiceUseCase
import app.usecase6.ValidateOptionSelectionUseCase
import app.usecase6.ValidateOptionalOptionUseCase
import app.usecase6.ValidateSelectedOptionUseCase
import cardregister.income.callbacks.ClearErrorStateAction
import cardregister.income.callbacks.ClearIncomeDataAction
import cardregister.income.callbacks.ClearLoadingStateAction
import cardregister.income.callbacks.DismissPrimarySheetAction
import cardregister.income.callbacks.DismissSecondarySheetAction
import cardregister.income.callbacks.ErrorStateUpdater
import cardregister.income.callbacks.IncomeDataViewState
import cardregister.income.callbacks.IncomeErrorHandler
import cardregister.income.callbacks.IncomeResultHandler
import cardregister.income.callbacks.RegisterCardAction
import cardregister.income.callbacks.RequestAdaptedCardAction
import cardregister.income.callbacks.SetSalaryInputAction
import cardregister.income.callbacks.SetLoadErrorAction
import cardregister.income.callbacks.SetNetworkErrorAction
import cardregister.income.callbacks.SetSchoolingInputAction
import cardregister.income.callbacks.SetSelectedItemAction
import cardregister.income.callbacks.SetFieldValueAction
import cardregister.income.callbacks.SetSelectedValueAction
import cardregister.income.callbacks.SetSubmitErrorAction
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Acts as the SheetListener of the profession sheet it builds, so a picked profession comes back
 * through onSelected.
 */
class IncomeDataViewModel : BaseViewModel<IncomeDataViewState, Any>(),SheetListener {
    /**
     * Each use case is resolved lazily by Koin on first access and receives viewModelScope as a
     * parameter, so its work is tied to this view model's lifetime.
     */
    internal val mainProcessor:LoadAggregationUseCase by inject { parametersOf(viewModelScope) }
    private val documentValidator:ValidateSelectedOptionUseCase by inject { parametersOf(viewModelScope) }
    private val selectionProcessor:ValidateOptionalOptionUseCase by inject { parametersOf(viewModelScope) }
    private val fieldProcessor:ValidateChoiceUseCase by inject { parametersOf(viewModelScope) }
    private val valueProcessor:ValidateOptionSelectionUseCase by inject { parametersOf(viewModelScope) }
    internal val incomeRecordLoader:GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val incomeSaver:UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }

    /**
     * The same instance is returned by createInitialState and set again in init, so both start
     * from identical defaults.
     */
    private val initialState: IncomeDataViewState = IncomeDataViewState()

    override fun createInitialState() = initialState


    /**
     * A picked profession is not stored directly. It goes through ValidateProfession, and only a
     * successful validation sets it.
     */
    override fun onSelected(selectedData: GenericDataModel) {
        dispatch(IncomeDataEvent.ValidateProfession(selectedData))
    }

    /**
     * Single entry point for screen events. Some branches re-enter it: Dismiss dispatches
     * ContinueClicked, and onSelected dispatches ValidateProfession.
     */
    fun dispatch(action: IncomeDataEvent){
        when(action){
            // Navigation must be a BaseView here, because the as cast throws ClassCastException
            // otherwise. Both lambdas are handed to the view, and the view decides which one runs.
            IncomeDataEvent.Initialize -> {
                (navigation as BaseView).setOptionalCallbacks(
                    onCardRequestAdapted = { ClearLoadingStateAction(this).invoke() },
                    default = { ClearErrorStateAction(this).invoke() }
                )
            }
            IncomeDataEvent.Refresh -> {
                (navigation as BaseView).setOptionalCallbacks(
                    onCardRequestAdapted = { RequestAdaptedCardAction(this).invoke() },
                    default = { RegisterCardAction(this).invoke() },
                )
            }
            IncomeDataEvent.Dismiss -> {
                // The save is started before the flow goes on from the income data, so the edited
                // fields are handed to the saver before the flow moves on.
                dispatch(IncomeDataEvent.ContinueClicked)
                (navigation as CepRegisterFlowView).navigateIncomeData()
            }
            // isLoading is set before the request starts. The success result is cast with as?, so
            // a value of any other type reaches IncomeResultHandler as null.
            IncomeDataEvent.LoadFailed -> {
                val newState = state.copy(isLoading = true)
                setState(newState)

                mainProcessor.execute(
                    onError = { IncomeErrorHandler(this).invoke(it) },
                    onSuccess = { IncomeResultHandler(this).invoke(it as? income.IncomeDataModel) }
                )
            }
            is IncomeDataEvent.ChangeCurrentIncome -> {
                // Every Change event copies the state with exactly one field replaced. Other
                // fields, including sheets and screen, carry over unchanged.
                val newState = state.copy(
                    currentIncome = action.selectedOption
                )
                setState(newState)
            }

            is IncomeDataEvent.ChangeCurrentSchooling -> {
                val newState = state.copy(
                    currentSchooling = action.selectedOption
                )
                setState(newState)
            }

            is IncomeDataEvent.ChangeInputIncome -> {
                val newState = state.copy(
                    inputIncome = action.income
                )
                setState(newState)
            }

            is IncomeDataEvent.ChangeInputSchooling -> {
                val newState = state.copy(
                    inputSchooling = action.schooling
                )
                setState(newState)
            }

            is IncomeDataEvent.ChangeCurrentSalary -> {
                val newState = state.copy(
                    currentSalary = action.selectedOption
                )
                setState(newState)
            }

            is IncomeDataEvent.ChangeInputSalary -> {
                val newState = state.copy(
                    inputSalary = action.salary
                )
                setState(newState)
            }

            is IncomeDataEvent.CloseButtonAction -> {
                (navigation as BaseView).setOptionalCallbacks(
                    onCardRequestAdapted = { ClearIncomeDataAction(this).invoke() },
                    default = { SetFieldValueAction(action.baseNavigation, action.screenName).invoke() }
                )
            }

            // The profession sheet is created only when none is stored. Later retries reuse the
            // same instance, with its listener and dismiss callback set to this view model.
            IncomeDataEvent.RetryClicked -> {
                if(state.professionBottomSheet == null){
                    val newState = state.copy(professionBottomSheet = ProfessionSearchSheet().apply {
                        resultListener = this@IncomeDataViewModel
                        onDismissCallback = { DismissSecondarySheetAction(this@IncomeDataViewModel).invoke() }
                    })
                    setState(newState)
                }
                state.professionBottomSheet?.let {
                    // Shown over state.screen, so GetScreen should run before this for the sheet to
                    // open over the current screen.
                    it.showDialogOnce(state.screen)
                }
            }
            // The user is edited in place, and no setState follows. Each find lookup maps the
            // typed input to an entry of incomeDataModel. When a lookup returns null, for example
            // because inputIncome matches no entry, the previous value stays. Profession is
            // assigned directly from inputProfession without any lookup.
            IncomeDataEvent.ContinueClicked -> {
                val user = state.userModel
                state.incomeDataModel?.findIncome(state.inputIncome)?.let {
                    user?.userData?.incomeData?.income = it
                }
                user?.userData?.incomeData?.profession = state.inputProfession
                state.incomeDataModel?.findSalary(state.inputSalary)?.let {
                    user?.userData?.incomeData?.incomeSource = it
                }
                state.incomeDataModel?.findEducationalLevel(state.inputSchooling)?.let {
                    user?.userData?.incomeData?.scholarity = it
                }

                // When userModel is null, params is null. No onError or onSuccess is passed, so
                // the outcome of the save is not handled in this class.
                incomeSaver.execute(
                    params = user?.let { UpdateUserUseCase2.Params(it) }
                )
            }
            is IncomeDataEvent.ShowOptionsBottomSheet -> {
                // First, ensure the bottom sheet instance exists.
                if (state.optionsBottomSheet == null) {
                    // Only the first event builds the sheet. While an instance is kept, the list,
                    // selectedItem, inputType and onClick of later events are not applied.
                    val newState = state.copy(optionsBottomSheet = ListPickerBottomSheet.Factory.create(
                        // The picked position and option go straight to the event's callback (SelectionCallbackAdapter's forwarding).
                        onClick = { position, option -> action.onClick(position, option) },
                        onDismissEvent = { DismissPrimarySheetAction(this).invoke() },
                        list = action.list,
                        preSelectedItemPosition = action.selectedItem,
                        inputType = action.inputType
                    ))
                    setState(newState)
                }

                // Reads state again after the possible setState, so a sheet built just above is
                // shown on the same event.
                state.optionsBottomSheet?.let {
                    it.showDialogOnce(state.screen)
                }
            }
            is IncomeDataEvent.GetScreen -> {
                // The stored screen is the host that both bottom sheets use when shown.
                setState(state.copy(screen = action.screen))
            }
            is IncomeDataEvent.ValidateIncome -> {
                // All four Validate branches follow one pattern: a validator checks the option,
                // the paired Set action stores it on success, and a separate error action receives
                // the failure.
                documentValidator.execute(
                    params = ValidateSelectedOptionUseCase.Params(action.selectedOption),
                    onError = { ErrorStateUpdater(this).invoke(it) },
                    onSuccess = { SetSelectedValueAction(this, action.selectedOption).invoke(Unit) }
                )
            }
            is IncomeDataEvent.ValidateProfession -> {
                // Only the option's value string is validated, but the whole GenericDataModel is
                // handed to SetSelectedItemAction on success.
                selectionProcessor.execute(
                    params = ValidateOptionalOptionUseCase.Params(action.selectedOption.value),
                    onError = { SetLoadErrorAction(this).invoke(it) },
                    onSuccess = { SetSelectedItemAction(this, action.selectedOption).invoke(Unit) }
                )
            }
            is IncomeDataEvent.ValidateSalary -> {
                // Salary validation errors go to SetSubmitErrorAction, so they are reported
                // through a different state updater than income or schooling errors.
                valueProcessor.execute(
                    params = ValidateOptionSelectionUseCase.Params(action.selectedOption),
                    onError = { SetSubmitErrorAction(this).invoke(it) },
                    onSuccess = { SetSalaryInputAction(this, action.selectedOption).invoke(Unit) }
                )
            }
            is IncomeDataEvent.ValidateSchooling -> {
                // Schooling validation errors go to SetNetworkErrorAction, and a successful choice
                // is stored by SetSchoolingInputAction.
                fieldProcessor.execute(
                    params = ValidateChoiceUseCase.Params(action.selectedOption),
                    onError = { SetNetworkErrorAction(this).invoke(it) },
                    onSuccess = { SetSchoolingInputAction(this, action.selectedOption).invoke(Unit) }
                )
            }

        }
    }

    /**
     * Pushes the initial state through setState at construction, so observers get defaults before
     * any event is dispatched.
     */
    init {
        setState(initialState)
    }
}
