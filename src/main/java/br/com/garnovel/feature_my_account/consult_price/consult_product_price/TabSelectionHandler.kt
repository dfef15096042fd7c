/*
 * Tab click handler: for a tab index, it launches a coroutine in the given scope that animates the
 * pager to that page, and cancelling the scope stops the animation.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class TabSelectionHandler (val scope: CoroutineScope, val pagerState: PagerState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
