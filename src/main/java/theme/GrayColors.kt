/*
 * Maps dark and medium onto NeutralPalette gray1 and gray2.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette

/**
 * Grays.
 */
object GrayColors {
    val dark: Color = NeutralPalette.gray1
    val medium: Color = NeutralPalette.gray2
}
