package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * A fixed palette of five warning-state colors, held by default in CustomColors.warning.
 */
object WarningColors {
    val warningDark = Color(0xFF664C00)
    val warningMild = Color(0xFFC79400)
    val warningDefault = Color(0xFFFBBB00)
    val warningLight = Color(0xFFFFD761)
    val warningPale = Color(0xFFFFF7E0)
}
