/*
 * Wraps a FastForwardIcon call as a composable lambda object, passing the stored outer modifier
 * when invoked.
 */
package app.letters

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ModifierContent(
    private val outerModifier: Modifier,
    private val jMask: Int,
    private val kMask: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FastForwardIcon(outerModifier)
    }
}
