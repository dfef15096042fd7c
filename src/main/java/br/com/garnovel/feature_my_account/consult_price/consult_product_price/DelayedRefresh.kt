package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import kotlinx.coroutines.CoroutineScope
import pager.MonthPagerState

class DelayedRefresh(
    private val owner: MonthPagerState,
    private val durationMs: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope is unused; the duration and the 0f target are both fixed at
     * construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.animateDelayed(durationMs, 0f)
    }
}
