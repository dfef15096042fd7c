/*
 * A fixed palette of five negative-state colors, held by default in CustomColors.negative.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object NegativeColors {
    val negativeDark = Color(0xFF79162C)
    val negativeDefault = Color(0xFFA71E3D)
    val negativeLight = Color(0xFFD0375A)
    val negativePale = Color(0xFFE48BA0)
    val negativeDeep = Color(0xFFF3E5EC)
}
