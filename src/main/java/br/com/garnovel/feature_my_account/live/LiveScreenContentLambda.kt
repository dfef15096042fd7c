/*
 * A composable wrapper that draws the whole live screen from the captured state and sends events
 * back through onEvent.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable

class LiveScreenContentLambda(
    private val receiver: LiveScreen,
    private val state: LiveViewState,
    private val onEvent: (LiveIntention) -> Unit,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        receiver.showScreen(
            state,
            onEvent
        )
    }
}
