package app.window

import androidx.compose.ui.unit.Dp

/**
 * The size of the window that a screen is laid out in.
 */
data class WindowInfo(
    val screenWidth: Dp,
    val screenHeight: Dp
)
