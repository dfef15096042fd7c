/*
 * Defines regular-family text styles at each even size from 12 to 22 sp.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Regular weight styles by size, with the names screens use for the common sizes.
 */
object RegularTypography {
    val size12 = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.regular)
    val size14 = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.regular)
    val size16 = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.regular)
    val size18 = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.regular)
    val size20 = TextStyle(fontSize = 20.sp, fontFamily = AppFonts.regular)
    val size22 = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.regular)
    /**
     * small, body and medium repeat the 12, 14 and 16 sp styles as separate values, so a size
     * change has to be made under both names.
     */
    val small = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.regular)
    val body = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.regular)
    val medium = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.regular)
}
