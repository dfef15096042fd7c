package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * This palette has its own type, so only this object fits AppColors.brandSecondary.
 */
object SecondaryPalette {
    val lightest = Color(0xFF006601)
    val light = Color(0xFF008423)
    val medium = Color(0xFF0CAD0F)
    val dark = Color(0xFF05DC09)
    val darkest = Color(0xFFD1EDDB)

    /**
     * The main brand color is the medium step.
     */
    val main get() = medium
    val brandSecondary get() = medium

    /**
     * Message bubbles: the main step behind, the deepest step for their text.
     */
    val background get() = medium
    val text get() = lightest
}
