/*
 * Defines body text styles on the regular and bold font families at 12, 14 and 16 sp.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of body text.
 */
object BodyTypography {
    val small = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.regular)
    val regular = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.regular)
    /**
     * description, body2 and regular are equal 14 sp regular styles but separate values, so
     * changing one leaves the others as they are.
     */
    val description = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.regular)
    val body2 = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.regular)
    val medium = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.regular)
    val bold = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.bold)
    val value = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.bold)
}
