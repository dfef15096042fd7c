/*
 * Holds a field's parameters so it can be invoked as a composable that renders
 * ClickableIconTextRow with them, passing Color.Unspecified when no color was given.
 */
package app.compose.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlin.Unit

internal class FieldsComposableLambda(
    val title: String, val subtitle: String, val onValueChange: (Boolean) -> Unit, val placeholder: String, val labelResId: Int, val color:
    Color?,
    val enabled: Boolean, val maxLines: Int, val minLines: Int
) {
    @Composable
    operator fun invoke() {
        ClickableIconTextRow(
            title, subtitle, onValueChange, placeholder, labelResId, color ?: Color.Unspecified, enabled
        )
    }
}
