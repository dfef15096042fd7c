/*
 * Builds a modifier that makes an element clickable with no visual indication, so a press shows no
 * ripple or highlight. The interaction source is remembered inside the composed block, so each
 * place the modifier is used keeps one source across recompositions.
 */
package app.bralevex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class ComposedClickModifier(
    private val action: () -> Unit
) : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        return modifier.composed {
            val interactionSource = remember { MutableInteractionSource() }
            clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = action
            )
        }
    }
}
