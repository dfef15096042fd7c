package app.theme2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Each field is Compose state, so writing one recomposes only its readers. Palette types are
 * singleton objects, so each slot has one possible value.
 */
class AppColors(
    brandPrimary: PrimaryPalette,
    brandSecondary: SecondaryPalette,
    neutral: NeutralPalette,
    one: OnePalette,
    two: TwoPalette,
    legacy: LegacyPalette,
    isDark: Boolean,
    tint: Color
) {
    var brandPrimary by mutableStateOf(brandPrimary)
    var brandSecondary by mutableStateOf(brandSecondary)
    var neutral by mutableStateOf(neutral)
    var one by mutableStateOf(one)
    var two by mutableStateOf(two)
    var legacy by mutableStateOf(legacy)
    var isDark by mutableStateOf(isDark)
    var tint by mutableStateOf(tint)

    /**
     * The brand palettes, as most screens read them.
     */
    val primary: PrimaryPalette get() = brandPrimary
    val secondary: SecondaryPalette get() = brandSecondary

    /**
     * The brand palette's main, light and dark steps as single colours.
     */
    val brand: BrandColors get() = BrandColors(brandPrimary)

    /**
     * The same palettes under the names other screens read them by.
     */
    val primaryPalette: PrimaryPalette get() = brandPrimary
    val neutralPalette: NeutralPalette get() = neutral
    val text: TextPalette get() = TextPalette
    val textColors: TextPalette get() = TextPalette
    val error: TwoPalette get() = two
    val highlight: LegacyPalette get() = legacy
    val accentPalette: LegacyPalette get() = legacy
    val info: LegacyPalette get() = legacy
}
