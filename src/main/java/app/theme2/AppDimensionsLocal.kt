/*
 * Provides AppDimensions to the composition; with no AppTheme above, readers get the default scale
 * from AppDimensions().
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

object AppDimensionsLocal {
    val LocalAppDimensions = staticCompositionLocalOf { AppDimensions() }

    val current: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalAppDimensions.current
}
