/*
 * Shows a full-screen Compose dialog with a centered message and a close button in the top-end
 * corner. The host calls renderContent to draw it. Tapping the close button logs the click and
 * calls dismiss, and the onDismiss override then runs the caller's callback. message,
 * onDismissCallback and enabled are plain fields, not Compose state, so changing them after
 * drawing does not by itself redraw the content.
 */
package app.product

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.text.AppText
import app.theme2.AppColorsLocal.LocalAppColors
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class EmailDialog : ComposeBottomSheet() {
    var message: String? = null
    /**
     * Runs on every dismissal reported through onDismiss; when null, nothing extra runs.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Sets only the close button's fill: black at 60% alpha when true, transparent when false. The
     * border and click handling stay the same either way.
     */
    var enabled: Boolean = true

    @Composable
    override fun renderContent() {
        showContent()
    }

    @Composable
    private fun showContent() {
        // The empty onDismissRequest ignores back presses and outside taps, so the close button's
        // dismiss call is the exit here. usePlatformDefaultWidth = false lets the content span the
        // whole window.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Places the 50 dp button 24 dp from the top and 16 dp from the end.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 24.dp, end = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    val background = if(enabled) LocalAppColors.current.neutral.black.copy(alpha = 0.6f) else Color.Transparent
                    Box(
                        modifier = Modifier
                            .width(50.dp)
                            .height(50.dp)
                            .background(
                                color = background,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = LocalAppColors.current.neutral.gray3,
                                shape = RoundedCornerShape(16.dp)
                            )
                            // Click without ripple indication
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The click is logged under the name close before dismiss is
                                    // called.
                                    logButtonClick("close")
                                    dismiss()
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {

                        Image(
                            painter = painterResource(R.drawable.icon_outline_close_white),
                            contentDescription = null,
                        )

                    }
                }
                // Drawn after the close box in the same Box, so it sits above the button wherever
                // the two overlap.
                AppText(
                    message,
                    null,
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(fraction = 1f)
                )
            }
        }
    }

    /**
     * The callback runs before the base dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }
}
