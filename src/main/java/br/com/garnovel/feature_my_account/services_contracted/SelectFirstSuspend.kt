/*
 * Suspends while the pager animates to the fixed page index 1 with zero page offset.
 */
package br.com.garnovel.feature_my_account.services_contracted

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class SelectFirstSuspend(
    private val pager: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pager.animateScrollToPage(1, 0.0f)
    }
}
