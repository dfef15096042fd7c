/*
 * Replays BasicDataField with the captured fragment, model state and changed value, using the
 * composer passed in, then returns Unit.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import app.home.Resource
import k1.j_2

internal class BasicDataStateRecomposer(
    private val fragment: UpdateBasicDataItemsFragment,
    private val modelState: Resource<String>?,
    private val changed: Int,
) : Function2<j_2, Int, Any?> {
    override fun invoke(
        composer: j_2,
        flags: Int,
    ): Any? {
        // Only the lowest bit is added, so 0 becomes 1 and 1 stays 1.
        UpdateBasicDataItemsFragment.BasicDataField(fragment, modelState, composer, changed or 1)
        return Unit
    }
}
