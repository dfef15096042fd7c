/*
 * Provides a checkbox label drawn as one Text: a bold string resource, then a regular one, on a
 * regular size-14 gray2 base style.
 */
package account.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.BoldTypography
import com.artech.eaplic.garnovel.R

object DeleteAccountComposables {
    /**
     * This is a val holding a composable lambda, so it must be invoked from inside composition,
     * because it reads string resources and CompositionLocals.
     */
    val checkboxContent: @Composable () -> Unit = {
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                    append(stringResource(R.string.delete_account_checkbox_bold))
                }
                // This text is appended outside withStyle, so it keeps only the Text's base style.
                append(stringResource(R.string.delete_account_checkbox))
            },
            style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray2),
        )
    }
}
