/*
 * A bottom sheet that shows a notice about shopping being available. renderContent draws
 * DialogContent, which puts a scrollable column inside a Compose Dialog: a close icon, the Body
 * card with a title, a subtitle and an illustration, then an "understood" button. Both the icon
 * and the button call dismiss(), and only the button logs a click first. onDismiss runs the
 * optional onDismissCallback and then hands the event on to the base sheet, so callers learn of
 * the close without subclassing.
 */
package app.dalrelix

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.ui3.ArrowActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

/**
 * Callers may set onDismissCallback before showing the sheet. It stays null by default, and in
 * that case onDismiss skips it.
 */
class ShoppingAvailableDialog : ComposeBottomSheet() {

    //region Vars, Getter & Setter
    var onDismissCallback: (() -> Unit)? = null

    //endregion

    //region Compose Content
    @Composable
    override fun renderContent() {
        // The sheet's only content is the dialog built by DialogContent.
        DialogContent()
    }

    /**
     * The callback runs before super.onDismiss, so the caller reacts before the base class
     * finishes handling the dismissal. The safe call skips it when no callback was set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    @Composable
    fun DialogContent() {
        // onDismissRequest is empty, so a back press or a tap outside does not close this Compose
        // Dialog. The close icon and the button are the only paths that call dismiss().
        Dialog(
            onDismissRequest = {}
        ) {
            // verticalScroll keeps the button reachable when the card, the image and the button
            // are taller than the screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // align(Alignment.End) pins the close icon to the right edge, while the other
                // children stay centred. It has no content description, so it is not announced by
                // label.
                Image(
                    painter = painterResource(R.drawable.icon_outline_close_white),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable {
                            // Closing through the icon calls dismiss() without logButtonClick,
                            // unlike the "understood" button.
                            dismiss()
                        }
                )

                Spacer(modifier = Modifier.height(8.dp))
                Body()

                Spacer(modifier = Modifier.height(16.dp))
                // The button is always enabled. It logs "understood" first and then dismisses, so
                // the log call happens before the sheet goes away.
                ArrowActionButton(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = stringResource(R.string.understood),
                    onClick = {
                        logButtonClick("understood")
                        dismiss()
                    },
                    enabled = true
                )
            }
        }
    }

    @Composable
    fun Body() {
        // The gray rounded background wraps the title, the subtitle and the image as one card. The
        // padding values on the texts set the card's inner spacing.
        Column(
            modifier = Modifier
                .background(
                    color = NeutralPalette.gray5,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            val title = stringResource(R.string.dialog_card_shopping_available_title)
            // The large top padding of 48dp and the 40dp side padding give the centred title its
            // space from the card's top edge.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 40.dp, end = 40.dp, top = 48.dp),
                style = ExtraBoldTypography.size22.copy(
                    textAlign = TextAlign.Center,
                    color = PrimaryPalette.lightest
                )
            )

            val subtitle = stringResource(R.string.dialog_card_shopping_available_subtitle)
            // The subtitle is narrower in type and wider in width than the title, with 24dp side
            // padding. Its 16dp bottom padding separates it from the image.
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 16.dp),
                style = RegularTypography.size14.copy(
                    textAlign = TextAlign.Center,
                    color = NeutralPalette.gray2
                )
            )

            // The illustration sits at the bottom of the card with no padding of its own.
            Image(
                painter = painterResource(R.drawable.img_card_shopping_available_dialog),
                contentDescription = null
            )
        }
    }
    //endregion

}
