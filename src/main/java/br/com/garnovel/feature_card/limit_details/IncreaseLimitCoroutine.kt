package br.com.garnovel.feature_card.limit_details

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class IncreaseLimitCoroutine(val state: PagerState) : suspend (CoroutineScope) -> Unit {

    // Scrolls the pager to the next page.
    override suspend fun invoke(scope: CoroutineScope) {
        // The target is one more than the current page, with an offset of 0.
        state.scrollToPage(state.currentPage + 1, 0.0f)
    }
}
