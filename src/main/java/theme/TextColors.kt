/*
 * Maps primary and secondary text onto NeutralPalette gray1 and gray2.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette

/**
 * Text colors.
 */
object TextColors {
    val primary: Color = NeutralPalette.gray1
    val secondary: Color = NeutralPalette.gray2
}
