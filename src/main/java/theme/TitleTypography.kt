/*
 * Defines title styles: small at 16 and medium at 18 sp on the bold family, and bold at 20 and
 * large at 22 sp on extra-bold.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of titles.
 */
object TitleTypography {
    val small = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.bold)
    val medium = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.bold)
    val bold = TextStyle(fontSize = 20.sp, fontFamily = AppFonts.extraBold)
    val large = TextStyle(fontSize = 22.sp, fontFamily = AppFonts.extraBold)
}
