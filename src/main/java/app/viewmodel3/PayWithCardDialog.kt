/*
 * Shows a bottom sheet that asks the user to pay by card, with a close icon, title, description,
 * tip box and pay button stacked in one scrollable column. The sheet does no payment work itself.
 * The pay button calls onPayClicked. The close icon logs the click and dismisses the sheet.
 * onDismiss calls onDismissed after the base dismissal. Callers assign both callback properties.
 * Unassigned callbacks do nothing.
 */
package app.viewmodel3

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.theme.ColorToken
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R

class PayWithCardDialog : ComposeBottomSheet() {

    /**
     * The pay button reads this property inside a lambda on each click, so a value assigned after
     * the sheet is shown still takes effect.
     */
    var onPayClicked: () -> Unit = DefaultPayAction
    /**
     * Run from onDismiss, so it fires on every dismissal that reaches onDismiss, including one
     * from the close icon.
     */
    var onDismissed: () -> Unit = DefaultDismissAction

    @Composable
    override fun renderContent() {
        Layout()
    }

    @Composable
    fun PayButton() {
        // The 48dp top padding separates the button from the tip box above it.
        ActionButton(
            modifier = Modifier.padding(top = 48.dp, bottom = 8.dp),
            text = stringResource(R.string.premium_truck_pay_with_card_button),
            onClick = { onPayClicked() },
            backgroundColor = ColorToken.Border
        )
    }

    @Composable
    fun WarningCard(modifier: Modifier) {
        Icon(
            painter = painterResource(R.drawable.icon_outline_close_medium_light),
            contentDescription = null,
            modifier = modifier.composed {
                // composed lets remember run inside the modifier, so one interaction source is
                // kept across recompositions. A null indication means a tap shows no ripple.
                // CloseDialogAction logs "close" and then dismisses.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = CloseDialogAction(this@PayWithCardDialog)
                )
            },
            tint = PrimaryPalette.medium
        )
        // Only the icon gets the caller's modifier. The image therefore keeps the Column's centre
        // alignment and sits 24dp below the icon.
        Image(
            painter = painterResource(R.drawable.medium_garnovel_card_warning),
            modifier = Modifier.padding(top = 24.dp),
            contentDescription = null
        )
    }

    @Composable
    fun Layout(){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Modifier.align comes from the Column scope. WarningCard applies it only to the close
            // icon, which moves that icon to the end edge.
            WarningCard(Modifier.align(alignment = Alignment.End))
            PayDescription()
            PayButton()
        }
    }

    @Composable
    fun PayDescription(){
        Text(
            text = stringResource(R.string.pay_with_garnovel_card),
            modifier = Modifier.padding(8.dp),
            style = ExtraBoldTypography.size22.copy(
                color = PrimaryPalette.lightest,
                textAlign = TextAlign.Center
            )
        )
        Text(
            text = stringResource(R.string.premium_truck_pay_with_card_description),
            modifier = Modifier.padding(
                start = 8.dp,
                end = 8.dp,
                bottom = 16.dp
            ),
            style = RegularTypography.size14.copy(
                color = NeutralPalette.gray2,
                textAlign = TextAlign.Center
            )
        )
        // The background and the border share one 8dp rounded shape, so the outline follows the
        // fill. Padding is added after the border, so it sits inside the outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = PrimaryPalette.darkest,
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = PrimaryPalette.dark,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.premium_truck_pay_with_card_tip),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = RegularTypography.size14.copy(
                    color = PrimaryPalette.lightest,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs before the caller's callback.
        super.onDismiss(dialog)
        onDismissed()
    }
}
