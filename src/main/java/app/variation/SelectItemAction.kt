/*
 * On tap, sends the captured model to onSelect, wrapped as a RemoveItemSelected intention.
 */
package app.variation

import app.live.BraleLioModel
import br.com.garnovel.feature_my_account.live.LiveIntention

class SelectItemAction(
    private val onSelect: (LiveIntention) -> Unit,
    private val item: BraleLioModel,
) : () -> Unit {
    override fun invoke() {
        onSelect(LiveIntention.RemoveItemSelected(item))
    }
}
