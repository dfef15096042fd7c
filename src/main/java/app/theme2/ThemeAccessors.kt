package app.theme2

import androidx.compose.runtime.Composable

/**
 * Returns the nearest provided instance, or the local's fallback outside AppTheme.
 */
@Composable
fun getAppColors() = AppColorsLocal.LocalAppColors.current

@Composable
fun getAppTypography() = AppTypographyLocal.LocalAppTypography.current
