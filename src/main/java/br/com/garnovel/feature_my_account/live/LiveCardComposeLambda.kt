package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable

class LiveCardComposeLambda(
    private val flags: Int,
    private val state: LiveViewState,
    private val onEvent: (LiveIntention) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Draws the live's body (the remaining offers) again with the captured state.
        PostLiveContent(
            state,
            onEvent
        )
    }
}
