/*
 * Renders centered text in the theme's neutral gray2 color and regular size14 style, reading both
 * from composition locals during composition.
 */
package app.rating2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

@Composable
fun TextContent(text: String) {
    Text(
        text = text,
        color = LocalAppColors.current.neutral.gray2,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.regular.size14
    )
}
