/*
 * Corner radius presets in dp, which default to 4, 8 and 500.
 */
package ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CustomBorderRadius(
    val radiusSmall: Dp = 4.dp,
    val radiusMedium: Dp = 8.dp,
    val radiusLarge: Dp = 500.dp
)
