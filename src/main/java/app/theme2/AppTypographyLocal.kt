/*
 * Provides AppTypography to the composition; with no AppTheme above, readers get AppTypography()
 * built from the four weight objects.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

object AppTypographyLocal {
    val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

    val current: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current
}
