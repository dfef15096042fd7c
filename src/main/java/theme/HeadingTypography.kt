/*
 * Defines extra-bold heading styles from 18 to 32 sp, with several names for most sizes.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of headings.
 */
object HeadingTypography {
    /**
     * Pairs share a size: small and h5 are 18, medium and h4 20, title and bold 22, and large and
     * size24 24 sp; h2 is 28 and amount 32 sp.
     */
    val small = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.extraBold)
    val medium = TextStyle(fontSize = 20.sp, fontFamily = AppFonts.extraBold)
    val h4 = TextStyle(fontSize = 20.sp, fontFamily = AppFonts.extraBold)
    val h5 = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.extraBold)
    val title = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.extraBold)
    val bold = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.extraBold)
    val large = TextStyle(fontSize = 24.sp, fontFamily = AppFonts.extraBold)
    val size24 = TextStyle(fontSize = 24.sp, fontFamily = AppFonts.extraBold)
    val h2 = TextStyle(fontSize = 28.sp, fontFamily = AppFonts.extraBold)
    val amount = TextStyle(fontSize = 32.sp, fontFamily = AppFonts.extraBold)
}
