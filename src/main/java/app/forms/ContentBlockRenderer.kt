/*
 * Holds a painter, a modifier and an optional tint, and draws them as CaptionText when invoked.
 */
package app.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class ContentBlockRenderer(
    private val label: Painter,
    private val modifier: Modifier,
    private val colors: Color?
) {

    @Composable
    operator fun invoke() {
        CaptionText(
            painter = label,
            modifier = modifier,
            tint = colors
        )
    }
}
