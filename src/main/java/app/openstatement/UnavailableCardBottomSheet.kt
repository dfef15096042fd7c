/*
 * Shows a bottom sheet telling the user a card is unavailable, with a greeting followed by a
 * caller-supplied message in bold, and a pay action plus an optional renegotiate action.
 * renderContent draws ScreenLayout, which stacks a close icon, an image, MessageBody and
 * ActionButtons in one scrollable column. Callers set the public vars before showing the sheet,
 * because they are plain fields rather than Compose state and changing them later does not trigger
 * recomposition. Each button runs its callback and then dismisses the sheet.
 */
package app.openstatement

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui3.ActionButton
import app.ui3.ActionButton as ActionButtonSecondary
import app.theme.ColorToken
import app.theme2.BoldTypography
import app.theme2.ExtraBoldTypography
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R

class UnavailableCardBottomSheet : ComposeBottomSheet() {

    // Configurable properties
    var message: String = ""
    /**
     * When false, ActionButtons leaves out the renegotiate button entirely, so only the pay button
     * is shown.
     */
    var showRenegotiate: Boolean = true
    /**
     * Called inside the pay button's click handler before dismiss(), so the callback runs while
     * the sheet is still open.
     */
    var onPayClick: () -> Unit = {}
    var onRenegotiateClick: () -> Unit = {}
    /**
     * Invoked from onDismiss, after the superclass has done its own dismissal handling.
     */
    var onDismissCallback: () -> Unit = {}

    @Composable
    override fun renderContent() {
        ScreenLayout()
    }

    /**
     * The super call comes first, so the base class finishes its handling before the callback
     * runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }

    @Composable
    fun ScreenLayout() {
        // verticalScroll lets the content scroll when it is taller than the sheet. Children that
        // do not set their own align are centered horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Aligned to End, so the icon sits at the right edge. composed gives the remember call
            // a composition to live in, so the same interaction source is kept across
            // recompositions. A tap calls logButtonClick with "close" and then dismisses the
            // sheet.
            Icon(
                painter = painterResource(id = R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    // Click without ripple feedback
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { logButtonClick("close"); dismiss() }
                    },
                tint = LocalAppColors.current.primary.medium
            )
            Image(
                painter = painterResource(R.drawable.square_icon_cards_blocked),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp, top = 32.dp)
                    .align(Alignment.Start)
            )
            // The Start alignment is applied only to the first Text in MessageBody. The other two
            // Texts build fresh Modifiers, so they keep the column's centered alignment.
            MessageBody(modifier = Modifier.align(Alignment.Start))
            ActionButtons()
        }

    }

    @Composable
    fun MessageBody(modifier: Modifier) {
        // The greeting resource is followed directly by message, with no separator added; only
        // message is drawn in the bold font family.
        val textFirstLine = buildAnnotatedString {
            append(stringResource(R.string.unavailable_card_bottom_sheet_hello))
                withStyle(
                    SpanStyle(
                        fontFamily = BoldTypography.fontFamily
                    )
                ) {
                    append(message)
                }
        }
        Text(
            text = textFirstLine,
            modifier = modifier.padding(start = 8.dp, top = 24.dp, bottom = 24.dp),
            style = LocalAppTypography.current.heading.bold.copy(
                color = LocalAppColors.current.primary.lightest
            )
        )

        // Three string resources are joined in order. Only the middle one uses the ExtraBold font;
        // the rest use the regular body style.
        val textSecondLine = buildAnnotatedString {
            append(stringResource(R.string.unavailable_card_bottom_sheet_text))
            withStyle(
                SpanStyle(
                    fontFamily = ExtraBoldTypography.fontFamily
                )
            ) {
                append(stringResource(R.string.unavailable_card_bottom_sheet_text_bold))
            }
            append(stringResource(R.string.unavailable_card_bottom_sheet_text_complement))
        }
        Text(
            text = textSecondLine,
            modifier = Modifier.padding(start = 8.dp, end = 24.dp),
            style = LocalAppTypography.current.body.regular.copy(
                color = LocalAppColors.current.neutral.gray2
            )
        )
        Text(
            text = stringResource(R.string.unavailable_card_bottom_sheet_info),
            modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 24.dp),
            style = LocalAppTypography.current.body.regular.copy(
                color = LocalAppColors.current.neutral.gray2
            )
        )

    }

    @Composable
    fun ActionButtons() {
        // The pay button always renders. Its handler runs onPayClick and then dismisses the sheet.
        ActionButton(
            text = stringResource(R.string.unavailable_card_bottom_sheet_pay_button),
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            onClick = {
                onPayClick()
                dismiss() },
            backgroundColor = ColorToken.Accent
        )
        // Shown only when showRenegotiate is true. enabled is fixed to true, and a tap runs the
        // callback and then dismisses the sheet.
        if (showRenegotiate) {
            ActionButtonSecondary(
                modifier = Modifier.padding(8.dp),
                text = stringResource(R.string.renegotiate_debt),
                enabled = true,
                onClick = { onRenegotiateClick()
                    dismiss()},
            )
        }
    }
}
