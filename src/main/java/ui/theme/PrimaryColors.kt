/*
 * A fixed palette of six primary colors, read through the CustomColors.primary getter by default.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object PrimaryColors {
    val primaryMain = Color(0xFF06357A)
    val primaryDark = Color(0xFF0C3BDD)
    val primaryDeep = Color(0xFF076BEE)
    val primaryLight = Color(0xFFCEE2FF)
    val primaryPale = Color(0xFFE8F1FF)
    val primaryTransparent = Color(0xFFF3F8FF)
}
