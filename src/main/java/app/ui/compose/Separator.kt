package app.ui.compose

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal

/**
 * A full-width hairline between two parts of a screen.
 */
@Composable
fun Separator() {
    Divider(color = AppColorsLocal.current.neutral.light, thickness = 1.dp)
}
