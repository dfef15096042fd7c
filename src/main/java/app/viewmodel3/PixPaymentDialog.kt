/*
 * Bottom sheet that stacks a close icon, an illustration, a heading, a description, a warning tip,
 * a FAQ row and a continue button in one scrollable column. Callers assign onContinue, onFaq and
 * onDismissCallback before showing it, and the two actions stay no-ops if left unset. The close
 * icon, the FAQ row and the continue button each log a click label and then call dismiss(). The
 * FAQ row and the continue button then also run their own callback. Dismissals that reach
 * onDismiss are forwarded to onDismissCallback.
 */
package app.viewmodel3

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import app.addresses.selectableItem
import app.ui3.ActionButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.sytarex.ui.WarningText
import kotlin.Unit

internal class PixPaymentDialog : ComposeBottomSheet() {

    /**
     * Invoked from onDismiss after the superclass handling; when null, dismissal triggers nothing
     * extra.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Runs after the continue click is logged and the sheet dismissed; if never replaced, the
     * button only logs and dismisses.
     */
    var onContinue: () -> Unit = EmptyContinueAction
    /**
     * Runs after the FAQ click is logged and the sheet dismissed; if never replaced, the row only
     * logs and dismisses.
     */
    var onFaq: () -> Unit = EmptyFaqAction

    @Composable
    override fun renderContent() {
        DialogBody()
    }

    @Composable
    private fun DialogBody() {
        // Padding precedes verticalScroll, so the 24dp margin stays fixed while the content
        // scrolls inside it.
        Column(
            modifier = Modifier.padding(24.dp).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // End alignment overrides the column's centering for this child only, putting the
            // close icon at the trailing edge.
            PixIcon(Modifier.align(Alignment.End))
            InfoTexts()
            ActionButtons()
        }
    }

    @Composable
    private fun PixIcon(modifier: Modifier) {
        val closeIconColor = LocalAppColors.current.neutral.icon
        // Only the icon gets the passed modifier; the clickable has no indication, so taps show no
        // ripple.
        Icon(
            painterResource(R.drawable.icon_outline_close_medium),
            contentDescription = null,
            modifier = modifier.padding(bottom = 32.dp).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = CloseClickAction(this)),
            tint = closeIconColor
        )
        // The image uses a fresh Modifier, so it stays centered and spans the full width.
        Image(
            painterResource(R.drawable.medium_payment_pix_mobile),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f)
        )
    }

    @Composable
    private fun InfoTexts() {
        Text(
            text = stringResource(R.string.pay_with_pix),
            modifier = Modifier.padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.heading.medium.copy(color = LocalAppColors.current.neutral.text)
        )
        Text(
            text = stringResource(R.string.premium_truck_pay_with_pix_description),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.textSecondary)
        )
        WarningText(stringResource(R.string.premium_truck_pay_with_pix_tip))
    }

    @Composable
    private fun ActionButtons() {
        selectableItem(
            modifier = Modifier.padding(top = 48.dp, bottom = 16.dp),
            title = stringResource(R.string.premium_truck_pay_with_pix_faq_question),
            onClick = {
                logButtonClick("go_to_faq")
                dismiss()
                onFaq()
                      },
            icon = R.drawable.square_icon_cards_doubt
        )

        // Always enabled, so a tap always logs, dismisses and calls onContinue.
        ActionButton(
            text = stringResource(R.string.premium_truck_pay_with_pix_button),
            enabled = true,
            onClick = {
                logButtonClick("continue")
                dismiss()
                onContinue()
            },
        )
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onDismiss(dialog: DialogInterface) {
        // Superclass dismissal handling runs first, so the callback fires only after it.
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
