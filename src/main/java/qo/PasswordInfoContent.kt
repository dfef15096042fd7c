/*
 * Emits, into the caller's layout, an informational block about the site password: a centered
 * image, a heading and a two-part description, separated by fixed spacers of 16, 8, 8 and 16 dp.
 * Colors and text styles come from the app's composition locals rather than parameters, so the
 * look follows whatever theme is in scope.
 */
package qo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.BoldTypography

/**
 * Declared as an object with invoke so callers can write PasswordInfoContent() like a plain
 * composable function.
 */
object PasswordInfoContent {

    @Composable
    operator fun invoke() {
        val colors = AppColorsLocal.LocalAppColors.current
        val typography = AppTypographyLocal.LocalAppTypography.current
        Spacer(Modifier.height(16.dp))
        Image(
            painter = painterResource(R.drawable.medium_success_eletronics),
            contentDescription = stringResource(R.string.informative_site_password_title),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.informative_site_password_title),
            textAlign = TextAlign.Center,
            style = typography.extraBold.heading.copy(color = colors.brandPrimary.lightest),
        )
        Spacer(Modifier.height(8.dp))

        // Only the second description string is bold.
        val descriptionOne = stringResource(R.string.informative_site_password_description_one)
        val descriptionTwo = stringResource(R.string.informative_site_password_description_two)
        // The two strings are joined with no separator, so any space between them must be inside
        // the resources themselves.
        val descriptionText = buildAnnotatedString {
            append(descriptionOne)
            withStyle(SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                append(descriptionTwo)
            }
        }

        Text(
            text = descriptionText,
            textAlign = TextAlign.Center,
            style = typography.regular.size14.copy(color = colors.neutral.gray2),
        )
        Spacer(Modifier.height(16.dp))
    }
}
