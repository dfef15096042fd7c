/*
 * Defines semi-bold styles at 12, 14 and 16 sp; medium repeats the 16 sp style under a second
 * name.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Semi-bold weight styles.
 */
object SemiBoldTypography {
    val size12 = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.semiBold)
    val size14 = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.semiBold)
    val size16 = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.semiBold)
    val medium = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.semiBold)
}
