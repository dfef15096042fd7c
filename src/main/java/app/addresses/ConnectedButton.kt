/*
 * Draws two outlined buttons in a row that read as one split control. Only the outer corners are
 * rounded, at 8 dp, so the inner edges meet square. Each button runs its own click callback.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * Two buttons joined side by side: the start one rounded on its left, the end one on its right.
 */
@Composable
fun connectedButton(
    startButtonLabel: String,
    endButtonLabel: String,
    onStartButtonClick: () -> Unit,
    onEndButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A single stroke is built once and shared by both buttons, so their outlines match in width
    // and color.
    val border = BorderStroke(1.dp, LocalAppColors.current.primary.darkest)
    Row(modifier = modifier) {
        OutlinedButton(
            onClick = onStartButtonClick,
            shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
            border = border,
        ) {
            Text(startButtonLabel)
        }
        OutlinedButton(
            onClick = onEndButtonClick,
            shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
            border = border,
        ) {
            Text(endButtonLabel)
        }
    }
}
