/*
 * Wraps content in providers for colors, dimensions and typography, each defaulting to what an
 * enclosing theme or the locals' fallbacks already supply. Colors pass through one remembered
 * AppColors whose state fields are overwritten on each recomposition, so only readers of a changed
 * field recompose while the static local keeps the same instance. The AppTheme object reads the
 * three provided values back through read-only composable getters.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember

@Composable
fun AppTheme(
    appColors: AppColors = AppColorsLocal.LocalAppColors.current,
    appTypography: AppTypography = AppTypographyLocal.LocalAppTypography.current,
    appDimensions: AppDimensions = AppDimensionsLocal.LocalAppDimensions.current,
    content: @Composable () -> Unit
) {
    // remember has no keys, so the same instance survives while this call stays composed; these
    // constructor arguments only seed it.
    val persistentColors = remember {
        AppColors(
            brandPrimary = appColors.brandPrimary,
            brandSecondary = appColors.brandSecondary,
            neutral = appColors.neutral,
            one = appColors.one,
            two = appColors.two,
            legacy = appColors.legacy,
            isDark = appColors.isDark,
            tint = appColors.tint
        )
    }

    // mutableStateOf compares structurally by default, so rewriting an equal value invalidates
    // nothing.
    persistentColors.brandPrimary = appColors.brandPrimary
    persistentColors.brandSecondary = appColors.brandSecondary
    persistentColors.neutral = appColors.neutral
    persistentColors.one = appColors.one
    persistentColors.two = appColors.two
    persistentColors.legacy = appColors.legacy
    persistentColors.tint = appColors.tint
    persistentColors.isDark = appColors.isDark

    CompositionLocalProvider(
        AppColorsLocal.LocalAppColors provides persistentColors,
        AppDimensionsLocal.LocalAppDimensions provides appDimensions,
        AppTypographyLocal.LocalAppTypography provides appTypography
    ) {
        content()
    }
}

/**
 * The values that the nearest AppTheme provides, read as AppTheme.colors, AppTheme.typography and
 * AppTheme.dimensions.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = AppColorsLocal.LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = AppTypographyLocal.LocalAppTypography.current

    val dimensions: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = AppDimensionsLocal.LocalAppDimensions.current
}
