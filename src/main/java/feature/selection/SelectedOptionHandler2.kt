/*
 * Picker callback that stores the chosen salary index and text on the fragment, then validates the
 * text through checkConfirmationDialog.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

fun SelectedOptionHandler2(fragment: UpdateBasicDataItemsFragment): (Int, String) -> Unit = { index: Int, selectedOption: String ->
        fragment.salaryIndex = index
        fragment.salary.value = selectedOption
        fragment.viewModel().checkConfirmationDialog(fragment.salary.value)
    }
