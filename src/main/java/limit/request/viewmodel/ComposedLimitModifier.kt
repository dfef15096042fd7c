/*
 * Turns any Modifier into a clickable one that runs the given action, with no visual feedback on
 * press.
 */
package limit.request.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

public class ComposedLimitModifier(

    public val action: () -> Unit,
) {

    public operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        // Lembra a mesma fonte de interação entre recomposições.
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null suppresses press feedback, and the action is wrapped in
        // UnitCallbackLambda as a Function0.
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = UnitCallbackLambda(action),
        )
    }
}
