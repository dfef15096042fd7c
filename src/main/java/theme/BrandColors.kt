/*
 * Maps the brand color names onto steps of PrimaryPalette and SecondaryPalette; main and primary
 * both take the medium step.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.PrimaryPalette
import app.theme2.SecondaryPalette

/**
 * The two brand colors.
 */
object BrandColors {
    val main: Color = PrimaryPalette.medium
    val primary: Color = PrimaryPalette.medium
    val primaryLight: Color = PrimaryPalette.darkest
    val brandSecondary: Color = SecondaryPalette.medium
}
