/*
 * Adds a click handler to a given modifier that runs an InitialStateEmitter built from the event
 * callback. As a composable, it must be invoked during composition.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ComposedModifier(private val onEvent: (LiveIntention) -> Unit) {
    @androidx.compose.runtime.Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Clickable without a ripple or other indication
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = InitialStateEmitter(onEvent)
        )
    }
}
