/*
 * Maps many role names onto the five PrimaryPalette steps, plus two names for the LegacyPalette
 * highlight.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.LegacyPalette
import app.theme2.PrimaryPalette

/**
 * Brand primary colors; the steps follow app.theme2.PrimaryPalette.
 */
object PrimaryColors {
    /**
     * main, base, brandPrimary, border, icon, Primary500 and instance all take medium; lighter and
     * high take light.
     */
    val main: Color = PrimaryPalette.medium
    val lightest: Color = PrimaryPalette.lightest
    val light: Color = PrimaryPalette.light
    val medium: Color = PrimaryPalette.medium
    val dark: Color = PrimaryPalette.dark
    val darkest: Color = PrimaryPalette.darkest
    val lighter: Color = PrimaryPalette.light
    val base: Color = PrimaryPalette.medium
    val brandPrimary: Color = PrimaryPalette.medium
    val border: Color = PrimaryPalette.medium
    /**
     * The surface and fill names from background to Subtle all take darkest.
     */
    val background: Color = PrimaryPalette.darkest
    val surface: Color = PrimaryPalette.darkest
    val surfaceColor: Color = PrimaryPalette.darkest
    val soft: Color = PrimaryPalette.darkest
    val Subtle: Color = PrimaryPalette.darkest
    /**
     * heading, text, labelColor and strong take lightest.
     */
    val heading: Color = PrimaryPalette.lightest
    val text: Color = PrimaryPalette.lightest
    val labelColor: Color = PrimaryPalette.lightest
    val strong: Color = PrimaryPalette.lightest
    val high: Color = PrimaryPalette.light
    val icon: Color = PrimaryPalette.medium
    val Primary500: Color = PrimaryPalette.medium
    /**
     * Accent and highlightColor read LegacyPalette.highlight, which is also what InfoColors.main
     * uses.
     */
    val Accent: Color = LegacyPalette.highlight
    val highlightColor: Color = LegacyPalette.highlight
    val instance: Color = PrimaryPalette.medium
}
