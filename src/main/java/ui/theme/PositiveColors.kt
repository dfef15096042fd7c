/*
 * A fixed palette of five positive-state colors, held by default in CustomColors.positive.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object PositiveColors {
    val positiveDark = Color(0xFF125720)
    val positiveMild = Color(0xFF008423)
    val positiveDefault = Color(0xFF0CAD0F)
    val positiveLight = Color(0xFF98E48B)
    val positivePale = Color(0xFFE9F9E6)
}
