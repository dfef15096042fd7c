/*
 * Renders a string as centred body text, using the theme's gray2 colour and regular size-14 style
 * read from composition locals.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

@Composable
fun StyledContent(htmlTxt: String) {
    Text(
        text = htmlTxt,
        color = LocalAppColors.current.neutral.gray2,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.regular.size14
    )
}
