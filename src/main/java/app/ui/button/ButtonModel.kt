/*
 * Carries everything Button needs to draw one button. Only text and onClick are required, and the
 * other fields default to an enabled, medium, solid-brush button with 8dp rounded corners.
 */
package app.ui.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.BrushToken
import app.theme.SizeToken

data class ButtonModel(
    val modifier: Modifier = Modifier,
    val iconLeft: Int? = null,
    val iconRight: Int? = null,
    val text: String,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
    val shape: Shape = RoundedCornerShape(8.dp),
    val buttonTypeState: BrushToken = BrushToken.SolidBrush(),
    val sizeState: SizeToken = SizeToken.Medium,
    val iconPadding: Dp = 0.dp,
    val isMaxWidth: Boolean = false,
    val showIconPadding: Boolean = true,
)
