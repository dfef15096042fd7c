/*
 * Defines two regular-family caption styles, Small at 10 sp and regular at 12 sp.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of captions.
 */
object CaptionTypography {
    val Small = TextStyle(fontSize = 10.sp, fontFamily = AppFonts.regular)
    val regular = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.regular)
}
