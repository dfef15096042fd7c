package app.balance2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Renders one BalanceCard per row, taking the row text from items by index; an index outside the
 * list throws.
 */
internal class ItemRowLambda(
    private val items: List<String>,
    private val owner: BalanceDocumentDialog
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Recomposition is skipped when neither the scope nor the index changed
        var dirty = changed
        // Only checks the scope when the caller left its slot unset: 4 means changed, 2 means
        // same.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // 146 means scope and index both report "same" and no other tracked bit is set.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // (dirty and 0xe) is at most 14, so the shift and mask yield 0 and the flags are
            // always 0x40.
            owner.BalanceCard(items[index], composer, (((dirty and 0xe) shr 3) and 0xe) or 0x40)
        }
    }
}
