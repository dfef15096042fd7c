/*
 * Draws one cancellation reason row in a lazy list and marks it selected when its index matches
 * the fragment's selected index. After the final reason, it also draws the free reason field.
 */
package app.cancellation.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cancellation.ReasonCancellationModel
import br.com.garnovel.feature_my_account.product.order_cancellation.CancellationReasonFragment
import app.addresses.SelectableOptionItem
import br.com.garnovel.feature_my_account.product.order_cancellation.ReasonSelectAction

internal class CancellationReasonItemsRenderer(
    private val items: List<ReasonCancellationModel>,
    private val fragment: CancellationReasonFragment,
    private val reasons: List<ReasonCancellationModel>
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // The explicit this selects the list field, because the LazyItemScope parameter has the
        // same name, items; an index outside that list throws.
        val reason = this.items[index]
        SelectableOptionItem(
            title = null,
            description = reason.description,
            isSelected = fragment.selectedIndex.value == index,
            onClick = ReasonSelectAction(fragment, index, reason)
        )
        // After the last reason, the reason field is shown between two spacers.
        if (index == reasons.lastIndex) {
            // The check above uses the last index of reasons rather than items, so with three
            // reasons the field follows only the row at index 2.
            Spacer(Modifier.height(8.dp))
            fragment.renderReasonField()
            Spacer(Modifier.height(8.dp))
        }
    }
}
