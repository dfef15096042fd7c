/*
 * Builds an AnnotatedString from two string resources and shows it in a single Text. A click is
 * handed to CreateAccountAction, which asks the fragment's sessionService to open the policies and
 * terms. Colours and typography come from the theme's composition locals.
 */
package app.createaccount

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import app.theme2.BoldTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import br.com.garnovel.feature_card_authentication.card_register.benefits_create_account.BenefitsCreateAccountFragment
import com.artech.eaplic.garnovel.R

// Clickable terms agreement text: a regular part followed by a bold part in the primary colour.
@Composable
fun TermsAgreementContent(
    fragment: BenefitsCreateAccountFragment
) {

    // The modifier sits on the whole Text, so the entire text is clickable, not just the bold
    // span.
    val createAccountModifier = Modifier.clickable(onClick = CreateAccountAction(fragment))


    val regularTypography = LocalAppTypography.current.regular
    // Base style for the whole text is size16 regular in gray1; the span below overrides only the
    // colour and font family of the bold part.
    val agreementStyle = regularTypography.size16.copy(
        color = LocalAppColors.current.neutral.gray1
    )

    val builder = AnnotatedString.Builder()
    builder.append(stringResource(R.string.agree_credit_terms_garnovel))

    builder.withStyle(
        SpanStyle(
            color = LocalAppColors.current.primary.main,
            fontFamily = BoldTypography.fontFamily
        )
    ) {
        append(stringResource(R.string.agree_credit_terms_garnovel_bold))
    }

    Text(
        text = builder.toAnnotatedString(),
        modifier = createAccountModifier,
        style = agreementStyle
    )
}
