/*
 * Supplies CustomTypography to composables and falls back to a default instance of the style
 * objects when no provider exists.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

object TypographyLocal {
    val LocalTypography = compositionLocalOf { CustomTypography() }

    val current: CustomTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
