package app.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A block of [color], [width] by [height] dp, drawn behind the item that stands over it.
 */
@Composable
fun Highlight(width: Int, height: Int, color: Color) {
    Box(modifier = Modifier.size(width.dp, height.dp).background(color))
}
