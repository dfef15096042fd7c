/*
 * Suspends while the pager animates to the index captured at construction, with zero page offset.
 */
package br.com.garnovel.feature_my_account.services_contracted

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class SelectServiceSuspend(
    private val pager: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pager.animateScrollToPage(index, 0.0f)
    }
}
