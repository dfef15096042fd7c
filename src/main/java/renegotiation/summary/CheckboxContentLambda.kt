/*
 * Draws the summary checkbox label. The text is the localized string, styled with the theme's bold
 * size14 style and recolored to neutral gray2 from the current app colors.
 */
package renegotiation.summary

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

object CheckboxContentLambda {
    @Composable
    operator fun invoke() {
        run {
            Text(
                    text = stringResource(R.string.renegotiation_summary_checkbox_text),
                    style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.gray2)
            )
        }
    }
}
