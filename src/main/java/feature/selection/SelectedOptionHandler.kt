/*
 * Schooling picker callback: it stores the chosen index and text on the fragment, then validates
 * the text through showProductCatalog.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

fun SelectedOptionHandler(fragment: UpdateBasicDataItemsFragment): (Int, String) -> Unit = { index: Int, selectedOption: String ->
        fragment.educationalLevelIndex = index
        fragment.educationalLevel.value = selectedOption
        fragment.viewModel().showProductCatalog(fragment.educationalLevel.value)
    }
