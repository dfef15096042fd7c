/*
 * Unless isLocked is set, invoking it passes true to onToggle, if present.
 */
package app.compose.fields

import kotlin.Unit

internal class OnToggleLambda(
    val onToggle: ((Boolean) -> Unit)?, val isLocked: Boolean
) : () -> Unit {
    override fun invoke(
    ) {




        if(!isLocked)

            onToggle?.invoke(true)
    }
}
