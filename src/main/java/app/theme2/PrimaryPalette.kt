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

    /**
     * The steps by the role names other screens read them by, as theme.PrimaryColors names them.
     */
    val base get() = medium
    val brandPrimary get() = medium
    val instance get() = medium
    val icon get() = medium
    val content get() = medium
    val link get() = medium
    val lighter get() = light
    val high get() = light
    val background get() = darkest
    val surface get() = darkest
    val surfaceColor get() = darkest
    val soft get() = darkest
    val text get() = lightest
    val labelColor get() = lightest
    val strong get() = lightest
    val accent get() = LegacyPalette.highlight
    val highlightColor get() = LegacyPalette.highlight
}
