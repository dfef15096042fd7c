/*
 * Gives three accent names, main, accent and Primary, that all read the same OnePalette tone.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.OnePalette

/**
 * Accent colors, from app.theme2.OnePalette.
 */
object AccentColors {
    val main: Color = OnePalette.tone2
    val accent: Color = OnePalette.tone2
    val Primary: Color = OnePalette.tone2
}
