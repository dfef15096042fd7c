package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.theme2.BoldTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

@Composable
fun TitledContent(title: String, description: String) {
    // Title stays plain and description is bold. No space is inserted between them, so any
    // separator must already be in the strings.
    val content2 = buildAnnotatedString {
        append(title)
        withStyle(SpanStyle(fontFamily = BoldTypography.fontFamily)) {
            append(description)
        }
    }
    val color2 = LocalAppColors.current.neutral.gray2
    // Centered gray2 text at regular size14.
    Text(
        text = content2,
        color = color2,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.regular.size14
    )
}
