/*
 * Defines one extra-bold style at 16 sp for highlighted text.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of highlighted text.
 */
object HighlightTypography {
    val highlight = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.extraBold)
}
