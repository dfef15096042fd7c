/*
 * Shows a maintenance notice as a Compose bottom sheet, stacked top to bottom as a close icon, an
 * illustration, a centered title and description, and two buttons. The close icon and both buttons
 * log their own label through logButtonClick before calling dismiss. The overridden dismiss calls
 * onDismiss after the base dismissal, so the host hears about closes from all three controls. The
 * go-shopping button also calls onGoShopping, after dismiss has already run onDismiss.
 */
package app.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import app.ui3.ActionButton
import app.ui.button2.TextButton
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R

class MaintenanceBottomSheet : ComposeBottomSheet() {
    /**
     * Nullable and called with ?.invoke, so setting it to null just drops the extra step after a
     * go-shopping dismissal.
     */
    var onGoShopping: (() -> Unit)? = {}
    /**
     * Runs at the end of every call to the overridden dismiss, including the ones made by the icon
     * and both buttons.
     */
    var onDismiss: (() -> Unit) = {}

    @Composable
    override fun renderContent() {
        Layout()
    }

    @Composable
    private fun Layout() {
        Column {
            Header()
            TitleAndDescription()
            ActionButtons()
        }
    }

    @Composable
    private fun Header() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            // Arrangement.End pushes the close icon to the right edge, and the 32dp bottom padding
            // separates it from the illustration.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Modifier order matters here: size(40.dp) comes first, so the 8dp start padding
                // sits inside that box and leaves a 32dp-wide by 40dp-tall area for the glyph.
                Icon(
                    painter = painterResource(R.drawable.icon_outline_close_medium),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .padding(start = 8.dp)
                        // clickable without a ripple indication
                        .composed {
                            // remember can only be called in composition, so composed lets the
                            // modifier keep its own interaction source. Inside this block, this
                            // refers to the Modifier, so the sheet has to be passed as
                            // this@MaintenanceBottomSheet.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { IconCloseAction(this@MaintenanceBottomSheet) }
                            )
                        },
                    tint = LocalAppColors.current.brandPrimary.medium
                )
            }

            // Spans the full width beneath the icon row, inside the header's 24dp top padding.
            Image(
                painter = painterResource(R.drawable.medium_neutral_mobile_update),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    @Composable
    private fun TitleAndDescription() {
        // Centers both texts and puts 8dp between the title and the description.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 24.dp
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // copy keeps the extra-bold 22 style and replaces only the color.
            Text(
                text = stringResource(R.string.bottom_sheet_maintenance_title),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.extraBold.size22.copy(
                    color = LocalAppColors.current.brandPrimary.lightest
                )
            )

            Text(
                text = stringResource(R.string.bottom_sheet_maintenance_description),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.regular.size14.copy(
                    color = LocalAppColors.current.neutral.gray2
                )
            )
        }
    }

    @Composable
    private fun ActionButtons() {
        // Puts 16dp of vertical space between the two buttons.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logs the click and closes the sheet, with no callback other than onDismiss.
            ActionButton(
                text = stringResource(R.string.understood),
                onClick = {
                    logButtonClick("understood")
                    dismiss()
                }
            )

            // Order matters: dismiss runs onDismiss first, and only then does onGoShopping run.
            TextButton(
                text = stringResource(R.string.bottom_sheet_maintenance_site_button),
                enabled = true,
                onClick = {
                    logButtonClick("go_shopping")
                    dismiss()
                    onGoShopping?.invoke()
                }
            )
        }
    }

    /**
     * super.dismiss() runs first, so the sheet is already closing when onDismiss runs.
     */
    override fun dismiss() {
        super.dismiss()
        onDismiss()
    }
}
