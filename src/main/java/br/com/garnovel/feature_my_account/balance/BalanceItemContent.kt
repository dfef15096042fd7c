package br.com.garnovel.feature_my_account.balance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Wraps one lazy-list item as a plain function object, passing the screen and this item's index to
 * showEmptyState.
 */
class BalanceItemContent(
    val screen: BalanceExtractScreen,
    val index: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing to redraw while the inputs are unchanged
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BalanceExtractScreen.showEmptyState(screen, composer, index shr 12 and 0xe)
        }
    }

}
