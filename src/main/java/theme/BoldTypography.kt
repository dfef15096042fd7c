/*
 * Defines bold-family text styles at each even size from 12 to 24 sp, plus named styles that
 * repeat those sizes.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Bold weight styles by size, with names for the common sizes.
 */
object BoldTypography {
    val size12 = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.bold)
    val size14 = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.bold)
    val size16 = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.bold)
    val size18 = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.bold)
    val size20 = TextStyle(fontSize = 20.sp, fontFamily = AppFonts.bold)
    val size22 = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.bold)
    val size24 = TextStyle(fontSize = 24.sp, fontFamily = AppFonts.bold)
    /**
     * The named styles are separate copies of numbered ones: small is 12, label 14, medium 16,
     * large 20, title 22 and headline 24 sp, so a size change has to be made under both names.
     */
    val small = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.bold)
    val label = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.bold)
    val medium = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.bold)
    val large = TextStyle(fontSize = 20.sp, fontFamily = AppFonts.bold)
    val title = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.bold)
    val headline = TextStyle(fontSize = 24.sp, fontFamily = AppFonts.bold)
}
