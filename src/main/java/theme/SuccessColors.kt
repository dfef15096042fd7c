/*
 * Maps the main, light and dark success colors onto SecondaryPalette medium, darkest and lightest.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.SecondaryPalette

/**
 * Success feedback colors, from app.theme2.SecondaryPalette.
 */
object SuccessColors {
    val main: Color = SecondaryPalette.medium
    val light: Color = SecondaryPalette.darkest
    val dark: Color = SecondaryPalette.lightest
}
