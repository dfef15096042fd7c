/*
 * Maps content roles onto NeutralPalette grays: primary and title use gray1, secondary and
 * iconTint gray2, and background gray5.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette

/**
 * Colors of content on surfaces.
 */
object ContentColors {
    val primary: Color = NeutralPalette.gray1
    val secondary: Color = NeutralPalette.gray2
    val title: Color = NeutralPalette.gray1
    val iconTint: Color = NeutralPalette.gray2
    val background: Color = NeutralPalette.gray5
}
