/*
 * Handles a picked schooling option by showing it in schoolingText and storing the matching
 * educational level's guid in updateModel.guidSchooling.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

internal class BasicDataSelectionUpdater(private val fragment: UpdateBasicDataItemsFragment) :
    Function1<String?, Any?> {
    override fun invoke(selectedItem: String?): Any? {
        fragment.schoolingText.value = selectedItem ?: ""
        // A null pick counts as empty text, and guidSchooling stays unchanged when incomeData is
        // null or nothing matches.
        return fragment.incomeData?.findEducationalLevel(selectedItem ?: "")?.let { level ->
            fragment.updateModel.guidSchooling = level.guid
        }
    }
}
