package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The brand colours as single values, for the screens that read them as brand.primary,
 * brand.primaryLight, brand.primaryDark and brand.brandSecondary.
 */
class BrandColors(palette: PrimaryPalette) {
    val primary: Color = palette.main
    val primaryLight: Color = palette.light
    val primaryDark: Color = palette.dark
    val brandSecondary: Color = SecondaryPalette.main
    val background: Color = palette.background
}
