/*
 * Shows a scrollable, centered Compose dialog inside a bottom sheet, with a close icon, an image
 * and one action button, and reports outcomes through two optional callbacks that the caller sets.
 * The close icon only dismisses, while the action button logs a click, runs onHowToGetCallback and
 * then dismisses. onDismissCallback runs from onDismiss before the superclass handling.
 */
package app.dalrelix

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import limit.usecase.ActionButton

class QrCodeDialog : ComposeBottomSheet() {
    var onDismissCallback: (() -> Unit)? = null
    var onHowToGetCallback: (() -> Unit)? = null

    @Composable
    override fun renderContent() {
        renderDialog()
    }

    @Composable
    fun renderDialog() {
        // The empty onDismissRequest ignores back presses and outside taps, so only the close icon
        // and the action button close the sheet.
        Dialog(onDismissRequest = {}) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(R.drawable.icon_outline_close_white), contentDescription = null, modifier = Modifier.align(Alignment.End).clickable { dismiss() })
                Spacer(modifier = Modifier.height(8.dp))
                Image(painterResource(R.drawable.img_qr_code_news), null)
                Spacer(modifier = Modifier.height(16.dp))
                // The callback runs before dismiss(), so it still runs while the sheet is showing.
                ActionButton(Modifier.padding(bottom = 16.dp), stringResource(R.string.dialog_qr_code_button_text), true, { logButtonClick("how_to_get"); onHowToGetCallback?.invoke(); dismiss() }, iconRes = R.drawable.icon_outline_arrow_right_medium, iconAtEnd = true)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }
}
