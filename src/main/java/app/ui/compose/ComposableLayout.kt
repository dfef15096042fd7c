/*
 * Draws a full-height bar in the fixed dark primary colour across a chosen share of the width.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.LocalAppTheme
import app.theme2.PrimaryPalette

@Composable
fun Layout(
    fraction: Float = 1f,
    modifier: Modifier = Modifier,
) {
    // Reads the theme colours from the composition.
    LocalAppTheme.current.colors
    // The caller's modifier comes first, then sizing; fraction 0.5f takes half the maximum width,
    // and the background covers only that sized area.
    Spacer(
        modifier = modifier
            .fillMaxWidth(fraction = fraction)
            .fillMaxHeight()
            .background(PrimaryPalette.dark)
    )
}
