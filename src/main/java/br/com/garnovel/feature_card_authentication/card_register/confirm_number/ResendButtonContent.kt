/*
 * Label for the resend button, chosen from the remaining seconds: while seconds is positive it
 * shows the timed text in gray, otherwise the plain resend text in the brand color.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class ResendButtonContent(
    private val seconds: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(textButton: RowScope) {
        Text(
            text =
            if (seconds > 0) {
                stringResource(R.string.resend_code_with_time, seconds.toString())
            } else {
                stringResource(R.string.resend_code)
            },
            color =
            if (seconds > 0) {
                AppColorsLocal.LocalAppColors.current.neutral.gray3
            } else {
                AppColorsLocal.LocalAppColors.current.brandPrimary.light
            },
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.semiBold.body,
        )
    }
}
