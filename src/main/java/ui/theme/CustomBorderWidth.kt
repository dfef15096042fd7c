/*
 * Border width presets in dp: 1.5 by default and 2 for thick.
 */
package ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CustomBorderWidth(
    val widthDefault: Dp = 1.5.dp,
    val widthThick: Dp = 2.dp
)
