/*
 * Lays out the CNH onboarding instructions inside a Column: a centered title, a centered
 * description with a bold middle phrase, and then two instruction blocks for the top and back
 * images of the document. The two blocks are separated by a one-pixel-high divider line. Each
 * block's text is built as an annotated string of three string resources, with only the middle one
 * in the bold font family. The fragment's JalneRixContent draws each block. Colors and text styles
 * are read from the app's composition locals.
 */
package br.com.garnovel.feature_card_authentication.card_register.document_picture

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
 * As an extension on ColumnScope it can only be called inside a Column, which stacks the children
 * in the order they are emitted here.
 */
@Composable
internal fun ColumnScope.OnboardingCNHJalneRixContent(
    fragment: OnboardingCNHJalneRixFragment
) {
    Text(
        text = stringResource(R.string.onboarding_cnh_title),
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        textAlign = TextAlign.Center,
        style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)
    )
    Text(
        text = buildAnnotatedString {
            append(stringResource(R.string.onboarding_cnh_description_first))
            // Only this span changes the font family; its size and color still come from the
            // paragraph style below.
            withStyle(style = SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                append(stringResource(R.string.onboarding_cnh_description_second))
            }
        },
        textAlign = TextAlign.Center,
        style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.primary.dark)
    )
    // Adds a fixed 32dp gap between the heading texts and the first instruction block.
    Spacer(Modifier.height(32.dp))

    val annotatedTopDescription = buildAnnotatedString {
        append(stringResource(R.string.onboarding_cnh_top_description_first))
        withStyle(style = SpanStyle(fontFamily = BoldTypography.fontFamily)) {
            append(stringResource(R.string.onboarding_cnh_top_description_second))
        }
        append(stringResource(R.string.onboarding_cnh_top_description_third))
    }
    // The first argument is the drawable shown next to the description for this block.
    fragment.JalneRixContent(
        R.drawable.small_document_up_cnh,
        annotatedTopDescription
    )

    // Divider line between the front and back instructions
    Box(
        Modifier.fillMaxWidth()
            .height(1.dp)
            .background(AppColorsLocal.LocalAppColors.current.neutral.light)
    )

    val annotatedBackDescription = buildAnnotatedString {
        append(stringResource(R.string.onboarding_cnh_back_description_first))
        withStyle(style = SpanStyle(fontFamily = BoldTypography.fontFamily)) {
            append(stringResource(R.string.onboarding_cnh_back_description_second))
        }
        append(stringResource(R.string.onboarding_cnh_back_description_third))
    }
    fragment.JalneRixContent(
        R.drawable.small_document_down_cnh,
        annotatedBackDescription
    )
    // size sets both width and height, but in a Column only the 8dp height adds vertical space
    // after the last block.
    Spacer(Modifier.size(8.dp))
}
