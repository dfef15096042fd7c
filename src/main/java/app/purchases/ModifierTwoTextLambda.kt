/*
 * Stores an icon resource, modifier, label and value, and passes them unchanged and in the same
 * order to IconTextRow when invoked.
 */
package app.purchases

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Recomposes IconTextRow with the captured arguments.
class ModifierTwoTextLambda(
    val iconResId: Int,
    val modifier: Modifier,
    val label: String,
    val value: String
) {
    @Composable
    operator fun invoke() {
        IconTextRow(iconResId, modifier, label, value)
    }
}
