/*
 * Defines bold label styles: medium is 14 sp, and large and button are both 16 sp.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Styles of labels and buttons.
 */
object LabelTypography {
    val medium = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.bold)
    val large = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.bold)
    val button = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.bold)
}
