package br.com.garnovel.feature_card.limit_details

import ew.j_2
import kotlinx.coroutines.CoroutineScope

class DecreaseLimitCoroutine(val state: j_2) : suspend (CoroutineScope) -> Unit {

    // Scrolls the pager to the previous page.
    override suspend fun invoke(scope: CoroutineScope) {
        // The target is one less than what g returns, with an offset of 0.
        state.j(state.g() - 1, 0.0f)
    }
}
