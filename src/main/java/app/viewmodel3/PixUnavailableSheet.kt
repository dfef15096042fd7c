/*
 * Renders a bottom-sheet dialog holding a close icon, a warning image, a centred title and message
 * from string resources, and a confirm button, all stacked in one scrollable column.
 * renderContent, overriding the base sheet, composes DialogContent, which places WarningHeader,
 * NotAvailableText and UnderstoodButton in that order. Both the close icon and the button log a
 * click with their own label and then call dismiss. On dismissal, onDismiss runs the base class's
 * handling first and then onDismissCallback if one was set.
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
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R

class PixUnavailableSheet : ComposeBottomSheet() {
    /**
     * Read only inside onDismiss, so it must be set before the sheet is dismissed; null means
     * nothing extra runs.
     */
    var onDismissCallback: (() -> Unit)? = null

    @Composable
    override fun renderContent() {
        DialogContent()
    }

    @Composable
    fun UnderstoodButton() {
        // Logging comes before dismiss, so the click is recorded before onDismiss and its callback
        // run.
        ActionButton(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(id = R.string.understood),
            enabled = true,
            onClick = {
                logButtonClick("understood")
                dismiss()
            }
        )
    }

    @Composable
    fun WarningHeader(modifier: Modifier) {
        // The caller's modifier applies to the icon only, with padding and the click added after
        // it; composed is needed because remember must run in composition.
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium),
            contentDescription = null,
            tint = PrimaryPalette.medium,
            modifier = modifier
                .padding(bottom = 16.dp)
                .composed {
                    // Close action without ripple feedback
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        logButtonClick("close")
                        dismiss()
                    }
                }
        )
        // Uses a fresh Modifier instead of the passed one, so the image always spans the parent's
        // full width.
        Image(
            painter = painterResource(id = R.drawable.medium_warning_generic_mobile_hand),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(1f)
        )
    }

    @Composable
    fun DialogContent() {
        // Padding sits before verticalScroll, so the 16dp inset stays fixed while the content
        // inside it scrolls.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Alignment.End overrides the column's centring for the close icon alone, pushing it
            // to the trailing edge.
            WarningHeader(
                modifier = Modifier
                    .align(Alignment.End)
            )
            NotAvailableText()
            UnderstoodButton()
        }
    }

    @Composable
    fun NotAvailableText() {
        Text(
            text = stringResource(id = R.string.premium_truck_pix_not_available_bottom_sheet_title),
            style = ExtraBoldTypography.size22.copy(
                color = PrimaryPalette.lightest
            ),
            modifier = Modifier.padding(vertical = 8.dp),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.premium_truck_pix_not_available_bottom_sheet_text),
            style = RegularTypography.size14.copy(color = NeutralPalette.gray2),
            modifier = Modifier.padding(bottom = 64.dp),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Calls the base onDismiss first, then the callback if it is set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
