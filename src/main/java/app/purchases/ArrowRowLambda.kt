/*
 * Stores an icon, modifier, label and value, and passes them to drawTitledSection when invoked,
 * with the icon moved last.
 */
package app.purchases

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Recomposes drawTitledSection with the captured arguments.
class ArrowRowLambda(
    val icon: Int,
    val modifier: Modifier,
    val label: String,
    val value: String
) {
    @Composable
    operator fun invoke() {
        drawTitledSection(modifier, label, value, icon)
    }
}
