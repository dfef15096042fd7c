/*
 * Replays BasicDataItems with the captured fragment and changed value and the composer passed in,
 * then returns Unit.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import k1.j_2

internal class BasicDataRecomposer(
    private val fragment: UpdateBasicDataItemsFragment,
    private val changed: Int,
) : Function2<j_2, Int, Any?> {
    override fun invoke(
        composer: j_2,
        flags: Int,
    ): Any? {
        // The or 1 turns on bit 0, so 8 becomes 9.
        UpdateBasicDataItemsFragment.BasicDataItems(fragment, composer, changed or 1)
        return Unit
    }
}
