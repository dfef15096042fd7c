/*
 * Handles a picked income source by showing it in incomeSourceText and storing the matching
 * entry's guid in updateModel.guidIncomeSource.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

internal class BasicDataTextUpdater(private val fragment: UpdateBasicDataItemsFragment) :
    Function1<String?, Any?> {
    override fun invoke(selectedItem: String?): Any? {
        fragment.incomeSourceText.value = selectedItem ?: ""
        // A null pick counts as empty text, and the guid stays unchanged when incomeData is null
        // or nothing matches.
        return fragment.incomeData?.findIncome(selectedItem ?: "")?.let { income ->
            fragment.updateModel.guidIncomeSource = income.guid
        }
    }
}
