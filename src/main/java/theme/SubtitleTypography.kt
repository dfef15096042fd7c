/*
 * Defines two 16 sp subtitle styles, one on the regular family and one on the bold family.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of subtitles.
 */
object SubtitleTypography {
    val regular = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.regular)
    val bold = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.bold)
}
