package app.variation

import a1.s_2
import androidx.compose.runtime.Composer
import app.live.LiveVariationProductModel

class IndexedItemContent(
    private val owner: VariationSheet,
    private val items: List<LiveVariationProductModel>,
) : (s_2, Int, Composer, Int) -> Unit {
    override fun invoke(scope: s_2, index: Int, composer: Composer, changed: Int) {
        // Skip when neither the scope nor the index changed
        var dirty = changed
        if ((changed and 0xe) == 0) {
            // 4 means the scope changed and 2 means it did not. This is worked out only when the
            // caller left these bits unset.
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Uses fixed flags 72, not dirty.
        VariationSheet.ProductItem(owner, items[index], composer, 72)
    }
}
