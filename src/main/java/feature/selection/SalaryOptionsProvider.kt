/*
 * Opens the salary picker only when the loaded options hold a non-empty salaries list. Selections
 * go to SelectedOptionHandler2.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import income.IncomeDataModel
import app.listpicker.ProfileField

// Shows the salary options picker once salaries have been loaded.
class SalaryOptionsProvider(
    private val fragment: UpdateBasicDataItemsFragment
) : Function0<Unit> {
    override fun invoke() {
        // The nullable cast accepts null, but it throws if the value has another type.
        val incomeDataModel = fragment.viewModel.optionsState.value as IncomeDataModel?
        if (incomeDataModel?.salaries?.isNotEmpty() == true) {
            // The options come from fragment.incomeData, not from the checked model, and null
            // values become empty strings.
            fragment.showOptionsPicker(
                initialSelectionIndex = fragment.selectedSalaryIndex,
                profileField = ProfileField.SALARY,
                options = (fragment.incomeData?.salaries ?: emptyList()).map { it.value.orEmpty() },
                onSelectedOptionChange = SelectedOptionHandler2(fragment),
            )
        }
    }
}
