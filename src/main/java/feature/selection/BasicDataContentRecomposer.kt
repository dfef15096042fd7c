/*
 * Replays BasicDataSelection with the captured fragment, model state and changed value, using the
 * composer passed in.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import app.home.Resource
import k1.j_2

internal class BasicDataContentRecomposer(
    private val fragment: UpdateBasicDataItemsFragment,
    private val modelState: Resource<String>?,
    private val changed: Int,
) : Function2<j_2, Int, Any?> {
    override fun invoke(
        composer: j_2,
        flags: Int,
    ): Any? {
        // The or 1 forces the lowest bit on: 4 becomes 5, 5 stays 5.
        UpdateBasicDataItemsFragment.BasicDataSelection(fragment, modelState, composer, changed or 1)
        return Unit
    }
}
