package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

// Records the selected income index and value, then passes the value to the view model.
class SelectedOptionHandler3(
    private val fragment: UpdateBasicDataItemsFragment
) : Function2<Int, String, Unit> {
    override fun invoke(selectedOptionIndex: Int, selectedOption: String) {
        // Both fields are set before notifying, because the view model receives the value read
        // back from selectedIncome.
        fragment.selectedIncomeIndex = selectedOptionIndex
        fragment.selectedIncome.value = selectedOption
        fragment.viewModel.onIncomeSelected(fragment.selectedIncome.value)
    }
}
