/*
 * Defines extra-bold headline styles; bold and extraBold are both 24 sp, and large is 32 sp.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of headlines.
 */
object HeadlineTypography {
    val bold = TextStyle(fontSize = 24.sp, fontFamily = AppFonts.extraBold)
    val large = TextStyle(fontSize = 32.sp, fontFamily = AppFonts.extraBold)
    val extraBold = TextStyle(fontSize = 24.sp, fontFamily = AppFonts.extraBold)
}
