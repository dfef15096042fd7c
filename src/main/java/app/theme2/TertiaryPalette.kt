package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The third brand palette, in the same lightest to darkest steps as SecondaryPalette.
 */
object TertiaryPalette {
    val lightest = Color(0xFFFFF4DB)
    val light = Color(0xFFFFD98A)
    val medium = Color(0xFFFFB700)
    val dark = Color(0xFFCC8A00)
    val darkest = Color(0xFF8A5C00)
}
