/*
 * Draws the resend-code button label, whose text and colour depend only on the remaining seconds.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class ResendButtonContent(private val seconds: Int) {

    @Composable
    operator fun invoke() {

        // Any positive count shows the timed text, so 30 gives resend_code_with_time with "30";
        // zero or a negative count shows plain resend_code.
        val text = when {
            seconds > 0 -> stringResource(R.string.resend_code_with_time, seconds.toString())
            else -> stringResource(R.string.resend_code)
        }
        val style = LocalAppTypography.current.semiBold.medium
        // The colour follows the same test, neutral while counting down and brand primary once the
        // count is zero.
        val color = when {
            seconds > 0 -> LocalAppColors.current.neutral.medium
            else -> LocalAppColors.current.brandPrimary.main
        }

        Text(text = text, color = color, textAlign = TextAlign.Center, style = style)
    }
}
