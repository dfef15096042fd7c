package br.com.garnovel.feature_card_authentication.card_register.income_data

import androidx.lifecycle.viewModelScope
import app.fragments.showDialogOnce
import app.listpicker.ListPickerBottomSheet
import app.listpicker.SheetListener
import app.model2.GenericDataModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import base.BaseViewModel
import app.profession.search.ProfessionSearchSheet
import app.usecase6.LoadAggregationUseCase
import app.usecase6.ValidateChoiceUseCase
import app.usecase6.ValidateOptionSelectionUseCase
import app.usecase6.ValidateOptionalOptionUseCase
import app.usecase6.ValidateSelectedOptionUseCase
import cardregister.income.callbacks.BackToScreenAction
import cardregister.income.callbacks.ClearErrorStateAction
import cardregister.income.callbacks.ClearIncomeDataAction
import cardregister.income.callbacks.ClearLoadingStateAction
import cardregister.income.callbacks.DismissPrimarySheetAction
import cardregister.income.callbacks.DismissSecondarySheetAction
import cardregister.income.callbacks.ErrorStateUpdater
import cardregister.income.callbacks.IncomeDataState
import cardregister.income.callbacks.IncomeErrorHandler
import cardregister.income.callbacks.IncomeResultHandler
import cardregister.income.callbacks.RegisterCardAction
import cardregister.income.callbacks.RequestAdaptedCardAction
import cardregister.income.callbacks.SelectionCallbackAdapter
import cardregister.income.callbacks.SetFirstStringAction
import cardregister.income.callbacks.SetLoadErrorAction
import cardregister.income.callbacks.SetNetworkErrorAction
import cardregister.income.callbacks.SetSecondaryValueAction
import cardregister.income.callbacks.SetSelectedItemAction
import cardregister.income.callbacks.SetSelectedValueAction
import cardregister.income.callbacks.SetSubmitErrorAction
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class IncomeDataViewModel : BaseViewModel<IncomeDataState, Any>(),SheetListener {
    /**
     * Each use case gets viewModelScope when it is first used, so its work is tied to this view
     * model's lifetime.
     */
    internal val mainProcessor:LoadAggregationUseCase by inject { parametersOf(viewModelScope) }
    private val documentValidator:ValidateSelectedOptionUseCase by inject { parametersOf(viewModelScope) }
    private val selectionProcessor:ValidateOptionalOptionUseCase by inject { parametersOf(viewModelScope) }
    private val fieldProcessor:ValidateChoiceUseCase by inject { parametersOf(viewModelScope) }
    private val valueProcessor:ValidateOptionSelectionUseCase by inject { parametersOf(viewModelScope) }
    internal val incomeRecordLoader:GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val incomeSaver:UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }

    override val initialState: IncomeDataState = IncomeDataState()


    /**
     * A pick from the profession sheet is validated before it is stored, never written straight
     * into state.
     */
    override fun onSelected(selectedData: GenericDataModel) {
        dispatch(IncomeDataEvent.ValidateProfession(selectedData))
    }

    fun dispatch(action: IncomeDataEvent){
        when(action){
            IncomeDataEvent.Initialize -> {
                navigation.showWithDefaults(
                    setIsLoadingCallback = ClearLoadingStateAction(this),
                    retryCallback = ClearErrorStateAction(this)
                )
            }
            IncomeDataEvent.Refresh -> {
                navigation.showWithDefaults(
                    setIsLoadingCallback = RequestAdaptedCardAction(this),
                    retryCallback = RegisterCardAction(this),
                )
            }
            IncomeDataEvent.Dismiss -> {
                // The save is started before finishFlow, so the edited fields are handed to the
                // saver before the flow closes.
                dispatch(IncomeDataEvent.ContinueClicked)
                navigation.finishFlow()
            }
            IncomeDataEvent.LoadFailed -> {
                // The loading flag is raised before the load starts, so it is already set when
                // either handler runs.
                val newState = state.copy(isLoading = true)
                setState(newState)

                mainProcessor.invoke(
                    onError = IncomeErrorHandler(this),
                    onSuccess = IncomeResultHandler(this)
                )
            }
            is IncomeDataEvent.ChangeCurrentIncome -> {
                val newState = state.copy(
                    incomeOption = action.selectedOption
                )
                setState(newState)
            }

            is IncomeDataEvent.ChangeCurrentSchooling -> {
                val newState = state.copy(
                    schoolingOption = action.selectedOption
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
                    salaryOption = action.selectedOption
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
                navigation.showWithDefaults(
                    setIsLoadingCallback = ClearIncomeDataAction(this),
                    retryCallback = BackToScreenAction(action.baseNavigation, action.screenName)
                )
            }

            IncomeDataEvent.RetryClicked -> {
                // The profession sheet is built only once and then reused. The later read of
                // state, not newState, is what gets shown, so this depends on setState updating
                // state before that line.
                if(state.professionBottomSheet == null){
                    val newState = state.copy(professionBottomSheet = ProfessionSearchSheet.newInstance(
                        listener = this,
                        onDismissEvent = DismissSecondarySheetAction(this)
                    ))
                    setState(newState)
                }
                state.professionBottomSheet?.let {
                    // The tag is state.screen, so GetScreen should run before this for the tag to
                    // name the current screen.
                    showDialogOnce(dialogBottomSheetFragment = it, tag = state.screen)
                }
            }
            IncomeDataEvent.ContinueClicked -> {
                // The user model is edited in place. Each lookup that returns null leaves the
                // earlier income, salary or schooling untouched, but the profession is always
                // overwritten with inputProfession, even when that is null.
                val user = state.userModel
                state.incomeDataModel?.findIncome(state.inputIncome)?.let {
                    user?.personalData?.incomeData?.income = it
                }
                user?.personalData?.incomeData?.profession = state.inputProfession
                state.incomeDataModel?.findSalary(state.inputSalary)?.let {
                    user?.personalData?.incomeData?.salary = it
                }
                state.incomeDataModel?.findSchooling(state.inputSchooling)?.let {
                    user?.personalData?.incomeData?.schooling = it
                }

                // With no user model the saver is still invoked, with a null param.
                incomeSaver.invoke(
                    param = user?.let { UpdateUserUseCase2.Params(it) }
                )
            }
            is IncomeDataEvent.ShowOptionsBottomSheet -> {
                // First, ensure the bottom sheet instance exists.
                if (state.optionsBottomSheet == null) {
                    // Only the first event builds the sheet. While an instance is kept, the list,
                    // maxLength, selectedOption and onClick of later events are not applied.
                    val newState = state.copy(optionsBottomSheet = ListPickerBottomSheet.newInstance(
                        onSelectionCallback = SelectionCallbackAdapter(action.onClick),
                        onDismissCallback = DismissPrimarySheetAction(this),
                        list = action.list,
                        maxLength = action.maxLength,
                        selectedOption = action.selectedOption
                    ))
                    setState(newState)
                }

                state.optionsBottomSheet?.let {
                    showDialogOnce(dialogBottomSheetFragment = it, tag = state.screen)
                }
            }
            is IncomeDataEvent.GetScreen -> {
                // The stored screen is the tag used when showing either bottom sheet.
                setState(state.copy(screen = action.screen))
            }
            is IncomeDataEvent.ValidateIncome -> {
                // The selected value reaches state only through the success action. A failed check
                // goes to the error action and leaves the value unstored.
                documentValidator.invoke(
                    param = ValidateSelectedOptionUseCase.Params(action.selectedOption),
                    onError = ErrorStateUpdater(this),
                    onSuccess = SetSelectedValueAction(this,action.selectedOption)
                )
            }
            is IncomeDataEvent.ValidateProfession -> {
                selectionProcessor.invoke(
                    param = ValidateOptionalOptionUseCase.Params(action.selectedOption.value),
                    onError = SetLoadErrorAction(this),
                    onSuccess = SetSelectedItemAction(this, action.selectedOption)
                )
            }
            is IncomeDataEvent.ValidateSalary -> {
                valueProcessor.invoke(
                    param = ValidateOptionSelectionUseCase.Params(action.selectedOption),
                    onError = SetSubmitErrorAction(this),
                    onSuccess = SetFirstStringAction(this,action.selectedOption)
                )
            }
            is IncomeDataEvent.ValidateSchooling -> {
                fieldProcessor.invoke(
                    param = ValidateChoiceUseCase.Params(action.selectedOption),
                    onError = SetNetworkErrorAction(this),
                    onSuccess = SetSecondaryValueAction(this,action.selectedOption)
                )
            }

        }
    }

    init {
        // Publishes the default state before any event is dispatched, so the first copy() works on
        // a known value.
        setState(initialState)
    }
}
