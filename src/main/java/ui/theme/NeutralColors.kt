/*
 * A fixed palette of five neutral colors, read through the CustomColors.neutral getter by default.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object NeutralColors {
    val neutralDark = Color(0xFF334156)
    val neutralMid = Color(0xFF556F97)
    val neutralLight = Color(0xFFA0B4D1)
    val neutralPale = Color(0xFFE2E8F1)
    val neutralWhite = Color(0xFFFFFFFF)
}
