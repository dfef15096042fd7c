package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class StyledContent(
    private val text: String,
    private val style: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(content: Composer, changed: Int) {
        // Same color, alignment and text style as TitledContent, but without a bold part.
        Text(
            text = text,
            color = LocalAppColors.current.neutral.gray2,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.size14
        )
    }

}
