/*
 * Wraps a Modifier with a click handler that shows no ripple or other indication and runs a
 * LiveTapAction built from the given state, callback and screen.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class LiveClickableModifier(
    private val state: LiveViewState?,
    private val onEvent: (LiveIntention) -> Unit,
    private val screen: LiveScreen,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The interaction source is remembered so it survives recomposition. The action reads the
        // state given at construction, so it sees new state only when a new wrapper is built.
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = LiveTapAction(state, onEvent, screen)
        )
    }
}
