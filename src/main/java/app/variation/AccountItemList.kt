/*
 * Renders one row of a lazy list: it looks up the model by index and shows a ProductCard with the
 * title, the formatted original and promotional prices, and the image. A tap runs
 * SelectItemAction. A divider follows every row except the last. LazyItemsBuilder passes the same
 * list for both constructor lists.
 */
package app.variation

import app.live.BraleLioModel
import app.util.formatCurrency
import br.com.garnovel.feature_my_account.live.LiveIntention
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class AccountItemList(
    private val items: List<BraleLioModel>,
    private val list: List<BraleLioModel>,
    private val onSelect: (LiveIntention) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val selectItem = SelectItemAction(onSelect, item)

        ProductCard(
            item.productTitle,
            item.originalValue.formatCurrency(),
            item.promotionalValue.formatCurrency(),
            item.productImage,
            selectItem,
        )

        // This checks against list's last index. With three entries (lastIndex 2), dividers follow
        // rows 0 and 1 only.
        if (index != list.lastIndex) {
            val colorDivider = Color(4282270561L)
            Divider(
                Modifier.padding(vertical = 16.dp),
                colorDivider,
            )
        }
    }
}
