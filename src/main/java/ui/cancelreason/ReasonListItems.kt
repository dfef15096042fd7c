package ui.cancelreason

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation.SelectCancellationReasonCallback
import option.OptionButton

class ReasonListItems(
    private val items: List<Any?>,
    private val onSelect: (Int) -> Unit,
    private val selectedIndex: Int,
    private val reasons: List<Any?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if an entry is not an (id, label) pair.
        @Suppress("UNCHECKED_CAST")
        val item = items[index] as Pair<Int, String>
        // Reuses the remembered click callback while handler and item are unchanged
        val onClick = remember(onSelect, item) { SelectCancellationReasonCallback(onSelect, item) }
        // Selection compares selectedIndex with the item's own id, not with its position in items.
        OptionButton(
            label = item.second,
            onClick = onClick,
            selected = selectedIndex == item.first,
        )
        // Index is checked against the last index of reasons, not items. The match gets a 24 dp
        // gap and every other row gets 8 dp.
        if (index == reasons.lastIndex) {
            Spacer(Modifier.size(24.dp))
        } else {
            Spacer(Modifier.size(8.dp))
        }
    }
}
