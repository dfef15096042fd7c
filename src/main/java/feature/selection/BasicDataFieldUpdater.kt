/*
 * Handles a picked income option by showing it in incomeText and storing the matching salary's
 * range in updateModel.income.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

internal class BasicDataFieldUpdater(private val fragment: UpdateBasicDataItemsFragment) :
    Function1<String?, Any?> {
    override fun invoke(selectedItem: String?): Any? {
        fragment.incomeText.value = selectedItem ?: ""
        // A null pick counts as empty text, and income stays unchanged when incomeData is null or
        // nothing matches.
        return fragment.incomeData?.findSalary(selectedItem ?: "")?.let { income ->
            fragment.updateModel.income = income.range
        }
    }
}
