/*
 * Fills a lazy list with one AccountItemList row per model.
 */
package app.variation

import app.live.BraleLioModel
import br.com.garnovel.feature_my_account.live.LiveIntention
import androidx.compose.foundation.lazy.LazyListScope

class LazyItemsBuilder(
    private val items: List<BraleLioModel>,
    private val onSelect: (LiveIntention) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Arguments go by position as count, key, contentType and itemContent. The null key keeps
        // positional keys, and ItemKeyProvider fills the content type.
        scope.items(items.size, null,
            ItemKeyProvider(items),
            AccountItemList(items, items, onSelect),
        )
    }
}
