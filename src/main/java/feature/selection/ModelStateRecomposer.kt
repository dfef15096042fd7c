/*
 * Replays ModelDataContent with the captured fragment, profession model state and changed value,
 * using the composer passed in.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import app.home.Resource
import k1.j_2
import app.model2.GenericDataModel

internal class ModelStateRecomposer(
    private val fragment: UpdateBasicDataItemsFragment,
    private val modelState: Resource<GenericDataModel?>?,
    private val changed: Int,
) : Function2<j_2, Int, Any?> {
    override fun invoke(
        composer: j_2,
        flags: Int,
    ): Any? {
        // The or 1 forces bit 0 on, so 4 becomes 5 and 5 stays 5.
        UpdateBasicDataItemsFragment.ModelDataContent(fragment, modelState, composer, changed or 1)
        return Unit
    }
}
