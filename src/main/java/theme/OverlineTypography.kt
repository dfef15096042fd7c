/*
 * Defines one bold overline style from AppFonts.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of overlines.
 */
object OverlineTypography {
    /**
     * Other TextStyle attributes stay unspecified.
     */
    val overlineStrong = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.bold)
}
