/*
 * Shows a bottom sheet of password guidance: a header whose title and subtitle depend on
 * havanaUnlock, an intro paragraph with a bold middle span, four info rows and a continue button.
 * renderContent draws Body, which stacks Header, InfoText and ContinueButton in one scrolling,
 * centered column. The close icon and the continue button each log their own click label and then
 * call dismiss. onDismiss then runs onDismissCallback after the base handling. Both fields are
 * plain vars, not Compose state, so set them before the sheet composes, because changing them
 * later does not trigger recomposition.
 */
package app.biometric.sheet

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.Text
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R
import app.theme2.ExtraBoldTypography
import buttons.ArrowActionButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class PasswordCardInfoSheet : ComposeBottomSheet() {

    /**
     * Called from onDismiss after the base class handling. The default does nothing.
     */
    var onDismissCallback: () -> Unit = {}
    /**
     * When true, Header shows the unlock-card title and the create-new-password subtitle instead
     * of the default pair.
     */
    var havanaUnlock: Boolean = false

    @Composable
    override fun renderContent() {
        Body()
    }

    @Composable
    fun ContinueButton() {
        // Always enabled. It logs "continue" first and then calls dismiss, so the click is logged
        // before the sheet closes.
        ArrowActionButton(
            modifier = Modifier.padding(top = 48.dp),
            text = stringResource(id = R.string.continue_button),
            enabled = true,
            onClick = {
                logButtonClick("continue")
                dismiss()
            },
        )
    }

    @Composable
    fun InfoText() {
        // Used only by the intro paragraph. Each InfoRow sets its own styles.
        val infoStyle = LocalAppTypography.current.regular.size14.copy(LocalAppColors.current.neutral.gray2)
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.bottom_sheet_password_card_info_text_start))
                withStyle(SpanStyle(fontFamily = ExtraBoldTypography.fontFamily)) {
                    append(stringResource(id = R.string.bottom_sheet_password_card_info_text_bold))
                }
                append(stringResource(id = R.string.bottom_sheet_password_card_info_text_end))
            },
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = infoStyle,
        )

        // The rows appear in this fixed order. The last row passes no subtitle, so InfoRow's empty
        // default hides its second line.
        InfoRow(
            title = stringResource(id = R.string.bottom_sheet_password_card_info_sequential_numbers_title),
            subtitle = stringResource(id = R.string.bottom_sheet_password_card_info_sequential_numbers_example),
        )

        InfoRow(
            title = stringResource(id = R.string.bottom_sheet_password_card_info_birthday_title),
            subtitle = stringResource(id = R.string.bottom_sheet_password_card_info_birthday_example),
        )

        InfoRow(
            title = stringResource(id = R.string.bottom_sheet_password_card_info_repeated_numbers_title),
            subtitle = stringResource(id = R.string.bottom_sheet_password_card_info_repeated_numbers_example),
        )

        InfoRow(
            title = stringResource(id = R.string.bottom_sheet_password_card_info_password_already),
        )
    }

    @Composable
    fun Header(modifier: Modifier) {
        // Both texts follow the same flag, so the title and subtitle always come from the same
        // variant.
        val title = if (havanaUnlock) {
            stringResource(id = R.string.bottom_sheet_password_card_info_unlock_havana_card)
        } else {
            stringResource(id = R.string.bottom_sheet_password_card_info_title)
        }

        val subtitle = if (havanaUnlock) {
            stringResource(id = R.string.bottom_sheet_password_card_info_create_a_new_password)
        } else {
            stringResource(id = R.string.bottom_sheet_password_card_info_subtitle)
        }
        // Close icon without ripple feedback
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium),
            contentDescription = null,
            modifier = modifier
                .size(32.dp)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            logButtonClick("close")
                            dismiss()
                        },
                    )
                },
            tint = LocalAppColors.current.primary.medium,
        )
        // These texts use a plain Modifier instead of the caller's modifier, so only the icon is
        // pushed to the end edge. The texts stay centered by the parent column.
        Text(
            text = title,
            modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest),
        )

        Text(
            text = subtitle,
            modifier = Modifier.padding(bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bold.size14.copy(LocalAppColors.current.neutral.gray2),
        )
    }

    @Composable
    fun InfoRow(title: String, subtitle: String = "") {
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_solid_circle_information),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(32.dp),
                tint = LocalAppColors.current.one.tone2,
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = LocalAppTypography.current.extraBold.size14.copy(LocalAppColors.current.neutral.gray2),
                )
                // An empty string skips the second Text entirely, so no blank line is left under
                // the title.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        style = LocalAppTypography.current.regular.size14.copy(LocalAppColors.current.neutral.gray2),
                    )
                }
            }
        }
    }

    @Composable
    fun Body() {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Modifier.align(Alignment.End) comes from the Column scope and is passed into Header
            // for the close icon. This places the icon at the end edge while the rest of the
            // column stays centered.
            Header(modifier = Modifier.align(Alignment.End))
            InfoText()
            ContinueButton()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, then the caller's callback. It runs whenever onDismiss is
        // invoked, whichever button triggered the dismiss.
        super.onDismiss(dialog)
        onDismissCallback()
    }
}
