package br.com.garnovel.feature_card.limit_details

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class DecreaseLimitCoroutine(val state: PagerState) : suspend (CoroutineScope) -> Unit {

    // Scrolls the pager to the previous page.
    override suspend fun invoke(scope: CoroutineScope) {
        // The target is one less than the current page, with an offset of 0.
        state.scrollToPage(state.currentPage - 1, 0.0f)
    }
}
