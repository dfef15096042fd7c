/*
 * Holds the fallback AppColors used when no AppTheme is above a composable, built from the palette
 * objects, and adds a composable getter that returns the provided instance.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object AppColorsLocal {
    private val defaultColor = Color(0xFFF3F8FF)

    /**
     * A static local: swapping the provided instance recomposes everything below, so AppTheme
     * keeps one instance and updates its state fields instead.
     */
    val LocalAppColors = staticCompositionLocalOf {
        AppColors(
            brandPrimary = PrimaryPalette,
            brandSecondary = SecondaryPalette,
            neutral = NeutralPalette,
            one = OnePalette,
            two = TwoPalette,
            legacy = LegacyPalette,
            isDark = true,
            tint = defaultColor
        )
    }

    /**
     * The colors provided by the nearest AppTheme, read as AppColorsLocal.current.
     */
    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current
}
