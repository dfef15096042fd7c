/*
 * Keeps the basic data form's choices and submits them. Each of the four validating methods runs
 * its use case and posts the chosen value into its own state on success, or the exception on
 * failure. updateFinancialData then reads those four states, resolves them against the loaded
 * IncomeDataModel, and posts loading, result or error into optionsState. A choice reaches the
 * request only after its validation has succeeded.
 */
package feature.selection

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.model.update.UpdatePersonDataResponse
import app.model.update.UpdateProfessionDataModel
import app.model2.GenericDataModel
import app.repository.SettingsStore
import app.usecase6.LoadAggregationUseCase
import app.usecase6.ValidateChoiceUseCase
import app.usecase6.ValidateOptionSelectionUseCase
import app.usecase6.ValidateOptionalOptionUseCase
import app.usecase6.ValidateSelectedOptionUseCase
import income.IncomeDataModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import paymentflow.PaymentFlowUseCase

class SelectionViewModel : ViewModel(), KoinComponent {

    // Use cases are resolved with the view model's scope as their parameter
    private val catalogUseCase: PaymentFlowUseCase by inject { parametersOf(viewModelScope) }

    private val confirmUseCase: ValidateChoiceUseCase by inject { parametersOf(viewModelScope) }

    private val optionsUseCase: ValidateSelectedOptionUseCase by inject { parametersOf(viewModelScope) }

    private val selectOptionUseCase: LoadAggregationUseCase by inject { parametersOf(viewModelScope) }

    private val validateUseCase: ValidateOptionalOptionUseCase by inject { parametersOf(viewModelScope) }

    private val wishListUseCase: ValidateOptionSelectionUseCase by inject { parametersOf(viewModelScope) }

    private val service: SettingsStore by inject()

    /**
     * The loaded income data; its find methods turn the chosen texts into guids and the salary
     * range.
     */
    val selectionState by initialStateDelegate<IncomeDataModel>()
    fun getSelectionFlow(): MutableState<Resource<IncomeDataModel>> = selectionState

    /**
     * Holds the income source text that loadSelectedOptionCatalog validated; exposed as
     * incomeState.
     */
    private val selectionError by initialStateDelegate<String>()

    /**
     * Keeps the whole profession model, so updateFinancialData takes its guid without a lookup.
     */
    private val optionsError by initialStateDelegate<GenericDataModel>()

    /**
     * Schooling text validated by showProductCatalog, resolved with findEducationalLevel.
     */
    private val confirmError by initialStateDelegate<String>()

    /**
     * Salary text validated by checkConfirmationDialog; its range is what gets sent.
     */
    private val catalogError by initialStateDelegate<String>()

    /**
     * Outcome of updateFinancialData: loading while the request runs, then the response or its
     * error.
     */
    private val optionsState by initialStateDelegate<UpdatePersonDataResponse>()
    fun getOptionsFlow(): MutableState<Resource<UpdatePersonDataResponse>> = optionsState

    /**
     * Current selection resource, read by LoadOptionsAction to check for educational levels.
     */
    fun getSelectionState(): Resource<IncomeDataModel> {
        return getSelectionFlow().value
    }

    fun loadSelectedOptionCatalog(selectedOption: String) {
        optionsUseCase.execute(
            params = ValidateSelectedOptionUseCase.Params(selectedOption),
            onError = { selectionError.postException(it) },
            onSuccess = { selectionError.postSuccess(selectedOption) }
        )
    }

    /**
     * Only the option's value text is validated, but the whole model is stored on success.
     */
    fun validateSelectedOption(selectedOption: GenericDataModel) {
        validateUseCase.execute(
            params = ValidateOptionalOptionUseCase.Params(selectedOption.value),
            onError = { optionsError.postException(it) },
            onSuccess = { optionsError.postSuccess(selectedOption) }
        )
    }

    /**
     * Called with the salary text by SelectedOptionHandler2.
     */
    fun checkConfirmationDialog(selectedOption: String) {
        wishListUseCase.execute(
            params = ValidateOptionSelectionUseCase.Params(selectedOption),
            onError = { catalogError.postException(it) },
            onSuccess = { catalogError.postSuccess(selectedOption) }
        )
    }

    /**
     * Called with the schooling text by SelectedOptionHandler.
     */
    fun showProductCatalog(selectedOption: String) {
        confirmUseCase.execute(
            params = ValidateChoiceUseCase.Params(selectedOption),
            onError = { confirmError.postException(it) },
            onSuccess = { confirmError.postSuccess(selectedOption) },
        )
    }

    /** The basic data form's use case, field states (income, profession, schooling, salary) and stored settings. */
    val loadAggregationUseCase: LoadAggregationUseCase get() = selectOptionUseCase
    /**
     * These return the same states the validators post into, so their values are what
     * updateFinancialData reads.
     */
    val incomeState get() = selectionError
    val professionState get() = optionsError
    val schoolingState get() = confirmError
    val salaryState get() = catalogError
    val settingsStore: SettingsStore get() = service

    /**
     * Sends the chosen profession and the guids and range that the loaded options give for the chosen
     * income source, schooling and salary; the outcome goes to optionsState.
     */
    fun updateFinancialData() {
        // With no loaded data, every looked-up field is null, while guidProfession still comes
        // from the profession state.
        val options = selectionState.value.data
        // Posted before execute, so a result delivered at once is not overwritten by loading.
        optionsState.postLoading()
        // Each unset choice becomes an empty string through orEmpty before its lookup.
        catalogUseCase.execute(
            params = UpdateProfessionDataModel(
                guidProfession = optionsError.value.data?.guid,
                income = options?.findSalary(catalogError.value.data.orEmpty())?.range,
                guidIncomeSource = options?.findIncome(selectionError.value.data.orEmpty())?.guid,
                guidSchooling = options?.findEducationalLevel(confirmError.value.data.orEmpty())?.guid
            ),
            onError = { optionsState.postException(it) },
            onSuccess = { optionsState.postSuccess(it) }
        )
    }
}
