package theme

import app.theme2.OnePalette
import app.theme2.TwoPalette

/**
 * The color groups that screens read through [LocalAppColors]. Each group is a fixed object
 * built on the app.theme2 palettes, so every name of a group stands for one palette color.
 */
class AppColors {
    val primary = PrimaryColors
    val brandPrimary = PrimaryColors
    val primaryPalette = PrimaryColors
    val secondary = SecondaryColors
    val brandSecondary = SecondaryColors
    val tertiary = SecondaryColors
    val neutral = NeutralColors
    val neutralPalette = NeutralColors
    val text = TextColors
    val textColors = TextColors
    val textPrimary = TextColors.primary
    val content = ContentColors
    val secondaryContent = ContentColors
    val brand = BrandColors
    val error = ErrorColors
    val success = SuccessColors
    val info = InfoColors
    val informative = InfoColors
    val feedback = InfoColors
    val accent = AccentColors
    val accentPalette = AccentColors
    val accentColors = AccentColors
    val highlight = AccentColors
    val gray = GrayColors
    val icon = IconColors
    val one = OnePalette
    val onePalette = OnePalette
    val colors = NeutralColors
    val two = TwoPalette
}
