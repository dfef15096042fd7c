/*
 * A bottom sheet that renders its content as a Compose dialog. The dialog shows a close icon, then
 * an image loaded from the message string, then a spinner while that image loads, and last a
 * confirm button. Outside dismiss requests are ignored, so the dialog closes only through its own
 * controls, and the close icon dismisses the fragment. When the fragment is dismissed, the
 * optional callback runs before the base class handles the dismissal.
 */
package app.home2

import android.content.DialogInterface
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui3.ActionButton
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class ErrorDialogFragment : ComposeBottomSheet() {
    /**
     * Set by the caller before showing; invoked from onDismiss, so it runs on any dismissal,
     * including one from the close icon.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Passed as the AsyncImage model, so it is loaded as an image source rather than shown as
     * text.
     */
    var message: String? = null

    @Composable
    override fun renderContent() {

        DialogContent()
    }

    @Composable
    fun DialogContent() {
        // Drives the spinner; it starts false and the loading callback sets it true. Because it is
        // remembered, it survives recomposition.
        val showState = remember { mutableStateOf(false) }
        Dialog(
            // Dismiss requests are ignored; the dialog closes through its own controls.
            onDismissRequest = EmptyUnitLambda,
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Close icon aligned to the end edge; tapping it dismisses this fragment.
                    Image(

                        painter = painterResource(id = R.drawable.icon_outline_close_white),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.End)
                            .clickable(onClick = DismissLambda(this@ErrorDialogFragment))
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    AsyncImage(
                        model = message,
                        contentDescription = null,
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).fillMaxWidth(),
                        onLoading = SetTrueLambda(showState),
                        onSuccess = ResetVisibleAction(showState),
                        onError = DismissOnResult(this@ErrorDialogFragment),
                        contentScale = ContentScale.Crop
                    )
                    // The spinner is shown only while showState is true, with the default enter
                    // and exit animations.
                    AnimatedVisibility(visible = showState.value) {
                        CircularProgressIndicator()
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    ActionButton(
                        Modifier.padding(bottom = 16.dp).fillMaxWidth(),
                        stringResource(id = R.string.understood),
                        true,
                        DismissAction(this@ErrorDialogFragment)
                    )
                }
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs first, then the base class finishes the dismissal.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    companion object {
        var defaultText: String = ""
    }


}
