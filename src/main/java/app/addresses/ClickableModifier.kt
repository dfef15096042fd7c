/*
 * Lets a composable react to taps with no visual press feedback. composed builds the clickable
 * modifier per call site, and remember keeps one interaction source across recompositions.
 * indication = null turns off the ripple, and onClick reaches clickable wrapped in RunFunction.
 */
package app.addresses

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo

fun Modifier.ClickableModifier(onClick: () -> Unit) =
    composed(
        inspectorInfo = NoInspectorInfo,
        factory = createFactory@ {
            val interactionSource = remember {
                MutableInteractionSource()
            }
            this.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = RunFunction(onClick)
            )
        }
    )
