package app.theme2

import androidx.compose.runtime.Composable

/**
 * Returns the nearest provided instance, or the local's fallback outside AppTheme.
 */
@Composable
fun getAppColors() = AppColorsLocal.LocalAppColors.current

@Composable
fun getAppTypography() = AppTypographyLocal.LocalAppTypography.current

/**
 * The composition locals of AppTheme, under the names most screens import them by.
 */
val LocalAppColors get() = AppColorsLocal.LocalAppColors

val LocalAppTypography get() = AppTypographyLocal.LocalAppTypography

val LocalAppDimensions get() = AppDimensionsLocal.LocalAppDimensions

val LocalGarnovelColors get() = AppColorsLocal.LocalAppColors

val LocalGarnovelTypography get() = AppTypographyLocal.LocalAppTypography

/**
 * The bold font, for spans that only change the family.
 */
val BoldFontFamily get() = BoldTypography.fontFamily

/**
 * The dark background behind full-screen capture flows (the legacy base colour).
 */
val BackgroundColor get() = LegacyPalette.base
