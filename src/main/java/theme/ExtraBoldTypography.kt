/*
 * Defines extra-bold text styles at 14, 16, 18, 20, 22 and 32 sp, plus named styles that mostly
 * repeat those sizes.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Extra-bold weight styles by size, with names for the common sizes.
 */
object ExtraBoldTypography {
    val size14 = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.extraBold)
    val size16 = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.extraBold)
    val size18 = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.extraBold)
    val size20 = TextStyle(fontSize = 20.sp, fontFamily = AppFonts.extraBold)
    val size22 = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.extraBold)
    val size32 = TextStyle(fontSize = 32.sp, fontFamily = AppFonts.extraBold)
    /**
     * The named styles are separate values: small is 14, body 16, medium 18, large and title 22,
     * and headline 32 sp, while heading at 24 sp has no numbered twin.
     */
    val small = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.extraBold)
    val body = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.extraBold)
    val medium = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.extraBold)
    val large = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.extraBold)
    val title = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.extraBold)
    val heading = TextStyle(fontSize = 24.sp, fontFamily = AppFonts.extraBold)
    val headline = TextStyle(fontSize = 32.sp, fontFamily = AppFonts.extraBold)
}
