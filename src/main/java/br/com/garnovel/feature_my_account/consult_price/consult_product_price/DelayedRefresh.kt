package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the pager to the given page, with no page offset.
 */
@OptIn(ExperimentalPagerApi::class)
class DelayedRefresh(
    private val owner: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope is unused; the page and the 0f offset are both fixed at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.animateScrollToPage(page, 0f)
    }
}
