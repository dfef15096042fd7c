/*
 * Opens the income picker only when the loaded options hold a non-empty incomes list. Selections
 * go to SelectedOptionHandler3.
 */
package feature.selection

import app.listpicker.ProfileField
import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import income.IncomeDataModel

// Shows the income options picker once incomes have been loaded.
class IncomeOptionsProvider(
    private val fragment: UpdateBasicDataItemsFragment
) : Function0<Unit> {
    override fun invoke() {
        // The nullable cast accepts null, but it throws if the value has another type.
        val incomeDataModel = fragment.viewModel.optionsState.value as IncomeDataModel?
        if (incomeDataModel?.incomes?.isNotEmpty() == true) {
            // The options come from fragment.incomeData, not from the checked model, and null
            // values become empty strings.
            fragment.showOptionsPicker(
                initialSelectionIndex = fragment.selectedIncomeIndex,
                profileField = ProfileField.INCOME,
                options = (fragment.incomeData?.incomes ?: emptyList()).map { it.value.orEmpty() },
                onSelectedOptionChange = SelectedOptionHandler3(fragment),
            )
        }
    }
}
