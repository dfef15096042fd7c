package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * These are fixed constants. AppColors.brandPrimary has this object's type, so only this object
 * fits there.
 */
object PrimaryPalette {
    val lightest = Color(0xFF06357A)
    val light = Color(0xFF0C3BDD)
    val medium = Color(0xFF076BEE)
    val dark = Color(0xFFCEE2FF)
    val darkest = Color(0xFFE8F1FF)

    /**
     * The main brand color is the medium step.
     */
    val main get() = medium

    /**
     * Outlines use the light step.
     */
    val border get() = light
}
