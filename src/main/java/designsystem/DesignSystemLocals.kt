package designsystem

import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.LegacyPalette

// The design system's colours and typography are the app theme's (app.theme2), under the names
// that the screens read them by.

val LocalAppColors get() = AppColorsLocal.LocalAppColors

val LocalColors get() = AppColorsLocal.LocalAppColors

val LocalHvColors get() = AppColorsLocal.LocalAppColors

val LocalAppTypography get() = AppTypographyLocal.LocalAppTypography

val LocalTypography get() = AppTypographyLocal.LocalAppTypography

val LocalHvTypography get() = AppTypographyLocal.LocalAppTypography

// The primary colours' highlight, read as HvPrimaryColors.highlight.
val HvPrimaryColors get() = LegacyPalette
