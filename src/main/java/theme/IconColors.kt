/*
 * Gives icons the PrimaryPalette medium step, the same one as BrandColors.primary.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.PrimaryPalette

/**
 * Icon colors.
 */
object IconColors {
    val primary: Color = PrimaryPalette.medium
}
