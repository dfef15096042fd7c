/*
 * Composable callable that hands its nullable view state and event callback to the screen's
 * showContent for rendering.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable

class LiveHeaderContent(
    private val screen: LiveScreen,
    private val state: LiveViewState?,
    private val onEvent: (LiveIntention) -> Unit,
) {
    @Composable
    operator fun invoke() {
        screen.showContent(
            viewState = state,
            onEvent = onEvent,
        )
    }
}
