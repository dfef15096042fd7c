/*
 * Shows a bottom sheet telling the user that a payment, or an installment renegotiation, is
 * pending. The host sets isInstallmentRenegotiation, dateText and onDismissed before the content
 * is composed. They are plain properties, not Compose state, so later changes do not by themselves
 * recompose the sheet. renderContent draws SheetContent, which reads the flag to pick texts and to
 * decide whether the date box appears. The close icon and the button each log a label and call
 * dismiss, and onDismiss then forwards to onDismissed.
 */
package app.payment.ui

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.BoldTypography
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

/**
 * Bottom sheet informing the user that a payment, or an installment
 * renegotiation, is pending.
 */
class PaymentPendingSheet : ComposeBottomSheet() {

    /** Switches the title and info texts to the installment renegotiation copy and hides the date box. */
    var isInstallmentRenegotiation: Boolean = false

    /** Date shown in the highlighted box of the payment pending variant. */
    var dateText: String = ""

    /** Invoked after the sheet has been dismissed. */
    var onDismissed: () -> Unit = {}

    /**
     * The base handling runs first, then onDismissed. Neither control calls onDismissed directly;
     * it runs only when a dismissal reaches this override.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

    @Composable
    override fun renderContent() {
        SheetContent()
    }

    @Composable
    fun SheetContent() {
        // Stacks the icon, illustration, title, the optional subtitle and date box, the info text
        // and the button, centered inside 16 dp padding; align(End) moves only the close icon to
        // the right edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .size(32.dp)
                    .composed {
                        // composed gives remember a composition, so one MutableInteractionSource
                        // is kept across recompositions. With indication null, a tap shows no
                        // press ripple; it logs "close" and then dismisses.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            logButtonClick("close")
                            dismiss()
                        }
                    },
                tint = NeutralPalette.icon
            )

            Image(
                painter = painterResource(R.drawable.medium_payment_bill_debt_mobile),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 16.dp)
            )

            // The title depends only on isInstallmentRenegotiation: true picks the renegotiation
            // title, false the payment pending title.
            Text(
                text = if (isInstallmentRenegotiation) {
                    stringResource(R.string.installment_renegotiation_bottom_sheet_title)
                } else {
                    stringResource(R.string.payment_pending_bottom_sheet_title)
                },
                style = BoldTypography.size28.copy(
                    color = NeutralPalette.high,
                    textAlign = TextAlign.Center
                )
            )

            // The subtitle and date box exist only in the payment pending variant. With the flag
            // true both are skipped, so dateText is never read.
            if (!isInstallmentRenegotiation) {
                Text(
                    text = stringResource(R.string.payment_pending_bottom_sheet_subtitle),
                    modifier = Modifier.padding(8.dp),
                    style = RegularTypography.size16.copy(
                        color = PrimaryPalette.text,
                        textAlign = TextAlign.Center
                    )
                )

                Box(
                    modifier = Modifier
                        .background(NeutralPalette.surface, RoundedCornerShape(8.dp))
                        .border(1.dp, NeutralPalette.border, RoundedCornerShape(8.dp))
                        .padding(8.dp)
                ) {
                    // Outside previews dateText is shown as given, unformatted. If it is left at
                    // its empty default, the bordered box still renders, holding only padding.
                    Text(
                        // Fixed sample date for previews
                        text = if (LocalInspectionMode.current) "10/01/2023" else dateText,
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
                        style = ExtraBoldTypography.size20.copy(
                            color = NeutralPalette.high,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }

            // The closing info text also switches on the flag; its 48 dp bottom padding sets the
            // gap above the button.
            Text(
                text = if (isInstallmentRenegotiation) {
                    stringResource(R.string.installment_renegotiation_sheet_subtitle)
                } else {
                    stringResource(R.string.payment_pending_bottom_sheet_date_info)
                },
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 48.dp),
                style = RegularTypography.size16.copy(
                    color = PrimaryPalette.text,
                    textAlign = TextAlign.Center
                )
            )

            // Mirrors the close icon: logs "understood" and then calls dismiss.
            ActionButton(
                Modifier.padding(bottom = 8.dp),
                stringResource(R.string.understood),
                true,
                onClick = {
                    logButtonClick("understood")
                    dismiss()
                }
            )
        }
    }
}
