/*
 * Composable callable that renders the screen content by forwarding its nullable view state and
 * event callback to the screen's showScreenContent.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable

class LiveFooterContent(
    private val screen: LiveScreen,
    private val state: LiveViewState?,
    private val onEvent: (LiveIntention) -> Unit,
) {
    @Composable
    operator fun invoke() {
        screen.showScreenContent(
            viewState = state,
            onEvent = onEvent,
        )
    }
}
