/*
 * Builds an action that opens the schooling picker only when the view model's selection data has a
 * non-empty educationalLevels list; the choices shown come from the fragment's incomeData, empty
 * when it is null.
 */
package feature.selection

import app.listpicker.ProfileField
import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

// Opens the schooling picker only when the loaded data has educational levels
fun LoadOptionsAction(fragment: UpdateBasicDataItemsFragment): () -> Unit = {
        fragment.viewModel().getSelectionState()
            .data
            ?.educationalLevels
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                // The stored educationalLevelIndex preselects the current choice, and
                // SelectedOptionHandler writes the pick back.
                fragment.showSelection(
                    selectedIndex = fragment.educationalLevelIndex,
                    fieldType = ProfileField.SCHOOLING,
                    options = fragment.incomeData?.educationalLevels.orEmpty().map { it.value.orEmpty() },
                    callback = SelectedOptionHandler(fragment)
                )
            }
    }
