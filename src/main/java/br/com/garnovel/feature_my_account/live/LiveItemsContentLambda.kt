package br.com.garnovel.feature_my_account.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.live.BraleLioModel

class LiveItemsContentLambda(
    private val items: List<BraleLioModel>,
    private val labels: LiveScreen,
    private val booleanFlag: Boolean,
    private val onEvent: (LiveIntention) -> Unit,
    private val onEvent2: List<String>,
    private val flags: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Skips the item when neither the scope nor the index changed
        var dirty = changed
        // A zero field means the caller did not know, so the composer is asked: 4 means changed, 2
        // unchanged.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // 146 = 2 + 16 + 128, meaning scope and index are both marked unchanged.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index stays in range because count is fullList.size.
            val item = items[index]
            labels.showProductItem(
                item,
                booleanFlag,
                onEvent,
                onEvent2,
                composer,
                ((flags shr 6) and 0x70) or 0x9008 or ((flags shr 12) and 0x380)
            )
        }
    }
}
