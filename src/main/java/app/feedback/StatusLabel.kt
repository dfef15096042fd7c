/*
 * Draws a rounded status badge whose background and text colors are both chosen from the theme's
 * LocalAppColors by the given BadgeStyle. The caller's textStyle keeps its font and size, but its
 * color is always replaced with the one picked for the style.
 */
package app.feedback

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography

/**
 * @param style pode ser positive, negative, warning ou neutral
 * @param textStyle estilo do texto; a cor é definida pelo [style]
 * @param text texto do rotulo
 */
@Composable
fun StatusLabel(
    modifier: Modifier = Modifier,
    style: BadgeStyle = BadgeStyle.NEUTRAL,
    textStyle: TextStyle = LocalAppTypography.current.extraBold.size12,
    text: String
) {
    // Each style pairs this background with the text tone chosen below, e.g. POSITIVE puts
    // brandSecondary.light text on brandSecondary.darkest.
    val colorBackground = when (style) {
        BadgeStyle.POSITIVE -> LocalAppColors.current.brandSecondary.darkest
        BadgeStyle.NEGATIVE -> LocalAppColors.current.two.tone4
        BadgeStyle.WARNING -> LocalAppColors.current.one.tone4
        BadgeStyle.NEUTRAL -> LocalAppColors.current.brandPrimary.darkest
    }

    // Zero elevation keeps the badge flat, and the caller's modifier applies to this outer
    // surface, not to the text.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        color = colorBackground,
        elevation = 0.dp,
    ) {
        val colorText = when (style) {
            BadgeStyle.POSITIVE -> LocalAppColors.current.brandSecondary.light
            BadgeStyle.NEGATIVE -> LocalAppColors.current.two.tone1
            BadgeStyle.WARNING -> LocalAppColors.current.one.tone1
            BadgeStyle.NEUTRAL -> LocalAppColors.current.brandPrimary.lightest
        }

        // Only horizontal padding is added, so the badge height follows the text's line height.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = text,
            style = textStyle.copy(color = colorText)
        )
    }
}
