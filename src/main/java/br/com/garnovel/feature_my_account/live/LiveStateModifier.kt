/*
 * Makes an element clickable with no ripple and passes each click to a LiveStateLaunchAction built
 * from the enabled flag, the event callback and the scope. `composed` lets it call `remember` per
 * modified element.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.CoroutineScope

fun Modifier.liveStateModifier(
    enabled: Boolean,
    onEvent: (LiveIntention) -> Unit,
    scope: CoroutineScope,
): Modifier {
    return composed {
        // Remembered so the same interaction source survives recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        this.clickable(
            interactionSource = interactionSource,
            indication = null, // Sem efeito visual
            onClick = LiveStateLaunchAction(
                isEnabled = enabled,
                callback = onEvent,
                coroutineScope = scope
            )
        )
    }
}
