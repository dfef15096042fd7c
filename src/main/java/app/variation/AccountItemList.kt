package app.variation

import app.live.BraleLioModel
import app.util.formatCurrency
import br.com.garnovel.feature_my_account.live.LiveIntention
import androidx.compose.foundation.lazy.LazyItemScope
import h1.a0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import y0.c1_2
import a2.m_2

class AccountItemList(
    private val items: List<BraleLioModel>,
    private val list: List<BraleLioModel>,
    private val onSelect: (LiveIntention) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Skip when neither the scope nor the index changed
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The index comes from the lazy list and must be within items.
        val item = items[index]
        val selectItem = SelectItemAction(onSelect, item)

        // The original and promotional values are formatted as currency text before display.
        WishListContent.ProductCard(
            item.productTitle,
            item.originalValue.formatCurrency(),
            item.promotionalValue.formatCurrency(),
            item.productImage,
            selectItem,
            composer,
            0,
            0,
        )

        // Draws a divider only between rows. With five entries, indices 0 to 3 get one and index 4
        // does not. The check uses list, not items.
        if (index != list.lastIndex) {
            val colorDivider = m_2.d(4282270561L)
            a0_2.a(
                c1_2.j(Modifier.Companion, 0.0f, 16, 1),
                colorDivider,
                0.0f,
                0.0f,
                composer,
                54,
                12,
            )
        }
    }
}
