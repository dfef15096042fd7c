/*
 * Makes a modifier clickable with no visual indication and sends clicks through
 * ConditionalInvokeAction, so onClick runs only when enabled is true; composed gives each call
 * site its own remembered interaction source.
 */
package app.purchases

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.conditionalClickable(enabled: Boolean, onClick: () -> Unit): Modifier =
    composed {
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ConditionalInvokeAction(onClick, enabled)
        )
    }
