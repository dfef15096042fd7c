package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf

object AppDimensionsLocal {
    /**
     * Fallback with all default spacings when no AppTheme provides dimensions.
     */
    val LocalAppDimensions = staticCompositionLocalOf { AppDimensions() }
}
