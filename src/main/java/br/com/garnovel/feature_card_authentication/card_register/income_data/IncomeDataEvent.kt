/*
 * Defines the closed set of events that the income data screen sends to its view model. The
 * option-selected actions each send a ChangeCurrent, ChangeInput and Validate event for one field.
 * IncomeDataLoadedHandler sends Validate events for values that are already filled in, and then
 * LoadFailed. LoadErrorHandler sends only LoadFailed. Because the class is sealed, a when over it
 * can cover every case.
 */
package br.com.garnovel.feature_card_authentication.card_register.income_data

import app.home.ViewCallbacks
import app.listpicker.ProfileField
import app.model2.GenericDataModel

sealed class IncomeDataEvent {
    object Initialize : IncomeDataEvent()
    data class GetScreen(
        val screen: IncomeDataScreen,
    ) : IncomeDataEvent()

    /**
     * These events carry the list position picked in the bottom sheet, while the matching
     * ChangeInput event carries that option's text.
     */
    data class ChangeCurrentIncome(val selectedOption: Int) : IncomeDataEvent()
    data class ChangeCurrentSchooling(val selectedOption: Int) : IncomeDataEvent()
    data class ChangeCurrentSalary(val selectedOption: Int) : IncomeDataEvent()

    data class ChangeInputIncome(val income: String) : IncomeDataEvent()
    data class ChangeInputSchooling(val schooling: String) : IncomeDataEvent()
    data class ChangeInputSalary(val salary: String) : IncomeDataEvent()
    data class ValidateIncome(val selectedOption: String) : IncomeDataEvent()
    /**
     * Profession is validated with its whole GenericDataModel rather than with a string value.
     */
    data class ValidateProfession(val selectedOption: GenericDataModel) : IncomeDataEvent()
    data class ValidateSchooling(val selectedOption: String) : IncomeDataEvent()
    data class ValidateSalary(val selectedOption: String) : IncomeDataEvent()

    object RetryClicked : IncomeDataEvent()
    object ContinueClicked : IncomeDataEvent()
    object Refresh : IncomeDataEvent()
    object LoadFailed : IncomeDataEvent()

    /**
     * onClick receives the chosen position and its text, the same (Int, String) shape as the
     * option-selected action classes.
     */
    data class ShowOptionsBottomSheet(
        val selectedItem: Int,
        val inputType: ProfileField,
        val list: List<String>,
        val onClick: (position: Int, selectedOption: String) -> Unit,
    ) : IncomeDataEvent()

    data class CloseButtonAction(
        val baseNavigation: ViewCallbacks,
        val screenName: String,
    ) : IncomeDataEvent()

    object Dismiss : IncomeDataEvent()
}
