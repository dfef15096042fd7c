package app.theme

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette
import app.theme2.OnePalette
import app.theme2.PrimaryPalette
import app.theme2.SecondaryPalette
import app.theme2.TwoPalette

/**
 * Background, Surface2 and Text are classes, so every use builds a new instance; Background holds
 * the light primary colour unless a colour is given.
 */
sealed class ColorToken(val color: Color) {
    class Background(color: Color = PrimaryPalette.light) : ColorToken(color)
    class Surface2 : ColorToken(OnePalette.tone3)
    class Text : ColorToken(NeutralPalette.gray5)
    object Border : ColorToken(SecondaryPalette.light)
    object Accent : ColorToken(TwoPalette.tone2)
}
