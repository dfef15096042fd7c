package app.insets

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The insets of the ComposeView that hosts the composition; a view that provides none gives zero insets.
 */
val LocalWindowInsets = staticCompositionLocalOf { WindowInsetsState() }
