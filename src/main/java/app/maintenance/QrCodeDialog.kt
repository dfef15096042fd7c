/*
 * A bottom sheet that shows a QR code, sent in as a Base64 string, between a title row with a
 * close icon and a share button. newInstance puts the code into the arguments Bundle under "args",
 * and args reads it back lazily from that key. The share and dismiss callbacks are set as plain
 * properties on the instance. Every close path ends in dismiss(), and onDismiss then runs
 * onDismissCallback after the base class handling.
 */
package app.maintenance

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import extensions.getParcelableCompat
import kotlinx.parcelize.Parcelize
import theme.LocalAppColors
import theme.LocalAppTypography

class QrCodeDialog : ComposeBottomSheet() {

    /**
     * If the arguments lack an "args" entry, this falls back to a default Args. No exception is
     * thrown when the entry is missing.
     */
    private val args: Args by lazy {
        arguments.getParcelableCompat("args", Args::class.java) ?: Args()
    }

    /**
     * Stays null unless newInstance is given one. ShareButton calls it with a safe call, so a null
     * value makes sharing only log the click and dismiss.
     */
    var onShare: (() -> Unit)? = null

    /**
     * Defaults to a no-op. Only onDismiss calls it.
     */
    var onDismissCallback: () -> Unit = {}

    @Composable
    override fun renderContent() {
        Body()
    }

    @Composable
    private fun Body() {
        // The column scrolls vertically so that the share button can still be reached when the
        // image plus the padding is taller than the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PixSection()
            QrCodeImage()
            ShareButton()
        }
    }

    @Composable
    private fun ShareButton() {
        // In the click handler, onShare runs before dismiss(), so the share action starts while
        // the sheet is still showing.
        ActionButton(
            text = stringResource(R.string.share), enabled = true, onClick = {
                logButtonClick("Compartilhar")
                onShare?.invoke()
                dismiss()
            }, modifier = Modifier.padding(24.dp),
        )
    }

    @Composable
    private fun QrCodeImage() {
        Text(
            text = stringResource(R.string.bottom_sheet_read_qr_code),
            modifier = Modifier.padding(24.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.text.secondary),
        )
        // The QR code arrives as a Base64-encoded image; skipped in preview/inspection mode
        if (!LocalInspectionMode.current) {
            // A string that is not valid Base64 makes Base64.decode throw
            // IllegalArgumentException. Nothing here catches it.
            val decodedBytes = Base64.decode(args.qrCode, Base64.DEFAULT)
            val decodedImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            // decodeByteArray returns null for bytes it cannot read as an image. In that case only
            // the instruction text is shown. The 200dp minimum height together with Crop scaling
            // means a small bitmap is scaled up and its edges may be cut off.
            if (decodedImage != null) Image(
                bitmap = decodedImage.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .sizeIn(minHeight = 200.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }

    @Composable
    private fun PixSection() {
        Row(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title has weight 1 and the icon has weight 0.1, so together they split the row's
            // width about 10 to 1.
            Text(
                text = stringResource(R.string.bottom_sheet_pix),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 24.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.heading.large.copy(color = LocalAppColors.current.text.primary),
            )
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .weight(0.1f)
                    .composed {
                        // A null indication turns off the ripple on the icon. Calling remember
                        // inside composed keeps one interaction source for each place the modifier
                        // is used.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CloseDialogAction(this@QrCodeDialog),
                        )
                    },
                tint = LocalAppColors.current.icon.primary,
            )
        }
        Spacer(modifier = Modifier.padding(bottom = 8.dp))
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        // The base class handles the dismissal first, and only then does the caller's callback
        // run.
        super.onDismiss(dialog)
        onDismissCallback()
    }

    @Parcelize
    data class Args(
        val qrCode: String = "",
        val isWithdrawal: Boolean = false,
    ) : Parcelable


    companion object Factory {
        /**
         * Only qrCode is written to the Bundle, and isWithdrawal keeps its default of false. The
         * two callbacks are assigned as fields on this instance and are not stored in the
         * arguments.
         */
        fun newInstance(
            qrCode: String,
            onShare: (() -> Unit)? = null,
            onDismissEvent: () -> Unit,
        ): QrCodeDialog {
            return QrCodeDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("args", Args(qrCode = qrCode))
                }
                this.onShare = onShare
                onDismissCallback = onDismissEvent
            }
        }
    }
}
