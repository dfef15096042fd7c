package app.userbar

import androidx.compose.runtime.Composable

/**
 * A screen's top bar with its title and a back arrow; a dark (not light) bar is drawn without its
 * background colour, over the screen.
 */
@Composable
fun Toolbar(
    title: String,
    onBackClick: () -> Unit = {},
    isLight: Boolean = true,
) {
    Header(
        title = title,
        showClose = false,
        isDark = !isLight,
        onBackClick = onBackClick,
    )
}
