/*
 * Holds four Resource states and a changed-bits value. When called with a Composer, it calls
 * fragment.BasicDataContent again with exactly those captured values.
 */
package feature.selection

import androidx.compose.runtime.Composer
import app.home.Resource
import app.model2.GenericDataModel
import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment

// Re-invokes UpdateBasicDataItemsFragment.BasicDataContent with the captured states.
internal class BasicDataComposableInvoker(
    private val fragment: UpdateBasicDataItemsFragment,
    private val stringState: Resource<String>,
    private val itemsState: Resource<GenericDataModel>,
    private val primaryStringState: Resource<String>,
    private val secondaryStringState: Resource<String>,
    private val changedBits: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changedInt: Int) {
        // The caller's changedInt is not used. The captured changedBits is passed with its lowest
        // bit forced on, so 6 becomes 7 and 7 stays 7.
        fragment.BasicDataContent(
            value = stringState,
            items = itemsState,
            firstStringValue = primaryStringState,
            secondaryStringValue = secondaryStringState,
            composer,
            changedBits or 1,
        )
    }
}
