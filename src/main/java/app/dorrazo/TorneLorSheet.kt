/*
 * Shows a scrolling bottom sheet with a close icon, a centred question, informative text and two
 * stacked buttons. Three callback properties hand the user's choice back to the owner: the back
 * button runs onCancel, the confirm button runs onConfirm, and onDismissed runs whenever the
 * dialog reports a dismissal. The close icon only logs and dismisses, so the owner learns of it
 * only through onDismissed.
 */
package app.dorrazo

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import app.theme.ColorToken
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class TorneLorSheet : ComposeBottomSheet() {
    /**
     * The callbacks default to empty lambdas, so an unset one does nothing. They are read when a
     * button is tapped, so any value assigned before the tap is used.
     */
    var onCancel: () -> Unit = {}
    var onConfirm: () -> Unit = {}
    /**
     * Invoked from onDismiss below, after the base class has handled the dismissal.
     */
    var onDismissed: () -> Unit = {}

    @Composable
    override fun renderContent() {
        Layout()
    }

    @Composable
    fun Layout() {
        // verticalScroll lets the content scroll when it is taller than the space the sheet gets.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Body()
            Buttons()
        }
    }

    @Composable
    fun Body() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Aligned to End, the icon sits at the right edge even though the column centres its
            // other children.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(alignment = Alignment.End)
                    .composed {
                        // remember needs a composition, which composed supplies for this modifier.
                        // With indication null, a tap shows no ripple.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            logButtonClick("close")
                            dismiss()
                        }
                    },
                tint = PrimaryPalette.medium,
            )
            Text(
                text = stringResource(id = R.string.inactivate_card_bottom_sheet_question),
                modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = ExtraBoldTypography.size22.copy(color = PrimaryPalette.lightest)
            )
            Text(
                text = stringResource(id = R.string.inactivate_card_bottom_sheet_informative_text),
                modifier = Modifier.padding(bottom = 48.dp),
                textAlign = TextAlign.Center,
                style = RegularTypography.size14.copy(color = NeutralPalette.gray2)
            )
        }
    }

    @Composable
    fun Buttons() {
        // The back button runs onCancel before dismissing.
        ActionButton(
            text = stringResource(id = R.string.inactivate_card_bottom_sheet_back_initial),
            color = PrimaryPalette.light,
            backgroundColor = ColorToken.Surface2(),
            onClick = {
                onCancel()
                dismiss()
            }
        )
        // The confirm button dismisses first and then runs onConfirm, the reverse of the back
        // button's order.
        ActionButton(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = R.string.inactivate_card_bottom_sheet_confirm),
            onClick = {
                dismiss()
                onConfirm()
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, so the base dismissal finishes before the owner's callback runs.
        super.onDismiss(dialog)
        onDismissed()
    }
}
