/*
 * Shows a centered Compose dialog, hosted by a bottom-sheet base class, with a fixed title, a
 * caller-supplied message and two buttons. Callers assign the text fields and callbacks before
 * showing it; renderContent draws the dialog, and renderTexts and renderButtons fill its column.
 * Each button runs its optional callback and then dismisses the sheet. When the base class reports
 * a dismissal through onDismiss, onDismissRequest runs first.
 */
package app.variation

import android.content.DialogInterface
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import app.ui.button2.TextButton
import app.ui3.ActionButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.theme.ColorToken

class GoToCartDialog : ComposeBottomSheet() {

    /**
     * These are plain properties, not Compose state, so changing them does not trigger
     * recomposition; set them before showing the dialog. Null callbacks are skipped, and empty
     * labels show blank text.
     */
    var onDismissRequest: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null
    var onConfirmClick: (() -> Unit)? = null
    var contentText: String = ""
    var primaryLabel: String = ""
    var secondaryLabel: String = ""

    /**
     * Gives Dialog a non-null dismiss handler when onDismissRequest is null, so a back press or
     * outside tap then does nothing here.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {
            // No-op
        }
    }

    @Composable
    override fun renderContent() {
        renderDialog()
    }

    @Composable
    fun renderDialog() {
        // usePlatformDefaultWidth = false lets the column's fillMaxWidth span the whole window,
        // leaving 16dp margins from the padding.
        Dialog(
            onDismissRequest = onDismissRequest?: NoOpAction,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // Padding comes first, so the shadow, background and border all sit inside the
            // margins. The three share one 8dp rounded shape so their edges line up, and the
            // shadow is drawn before the background so it stays beneath the fill.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(horizontal = 16.dp)
                    .shadow(
                        elevation = 8.dp,
                        shape = RoundedCornerShape(
                            size = 8.dp,
                        ),
                        ambientColor = Color(0xFF54B4F9),
                        spotColor = Color(0xFF54B4F9),
                    )
                    .background(
                        color = Color(0xFF020F36),
                        shape = RoundedCornerShape(
                            size = 8.dp,
                        ),
                    )
                    .border(
                        width = 1.5.dp,
                        color = Color(0xFF54B4F9),
                        shape = RoundedCornerShape(
                            size = 8.dp,
                        ),
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                renderTexts(contentText)

                renderButtons(
                    primaryLabel = primaryLabel,
                    secondaryLabel = secondaryLabel,
                    onCancelClick = onCancelClick,
                    onConfirmClick = onConfirmClick
                )
            }
        }
    }

    @Composable
    private fun renderTexts(message: String) {
        // The title comes from a string resource and does not vary; only the body text below uses
        // the message.
        Text(
            text = stringResource(R.string.go_to_cart_dialog_title),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 56.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
            style = LocalAppTypography.current.bold.size22.copy(
                color = LocalAppColors.current.neutral.gray5,
                textAlign = TextAlign.Center,
            )
        )

        Text(
            text = message,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                ),
            style = LocalAppTypography.current.regular.size14.copy(
                color = LocalAppColors.current.neutral.gray3,
                textAlign = TextAlign.Center,
            )
        )
    }

    @Composable
    private fun renderButtons(
        primaryLabel: String,
        secondaryLabel: String,
        onCancelClick: (() -> Unit)?,
        onConfirmClick: (() -> Unit)?,
    ) {
        Spacer(modifier = Modifier.height(40.dp))

        // The confirm callback goes into the action's onDismissRequest slot, so the primary button
        // runs onConfirmClick and then dismisses this sheet.
        TextButton(
            text = primaryLabel,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(1.0f),
            onClick = DialogDismissAction(
                dialog = this,
                onDismissRequest = onConfirmClick,
            ),
            color = ColorToken.Background(
                Color(0xFFFFD300)
            ),
        )

        // Runs onCancelClick, then dismisses. Its fill equals the dialog background, and its text
        // color equals the primary button's fill.
        ActionButton(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp, bottom = 32.dp),
            text = secondaryLabel,
            enabled = true,
            onClick = DialogCancelAction(
                dialog = this,
                onCancel = onCancelClick,
            ),
            backgroundColor = ColorToken.Background(Color(0xFF020F36)),
            color = Color(0xFFFFD300),
        )
    }

    /**
     * Runs onDismissRequest first, then lets the base class finish the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissRequest?.let { it() }
        super.onDismiss(dialog)
    }
}
