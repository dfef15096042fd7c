/*
 * Shows a bottom sheet that prompts the user to change their digital password, drawing its content
 * in renderContent on top of ComposeBottomSheet. The content is a scrollable, centered column
 * holding a close icon aligned to the end, an illustration, a title, body text and an action
 * button. The host sets two callback fields: the button logs a click and then calls
 * onChangePassword, and onDismiss calls onDismissCallback. Both callbacks start as no-op objects,
 * so the sheet still works if they are never set.
 */
package app.password.sheet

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
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class ChangePasswordSheet : ComposeBottomSheet() {

    /**
     * The host assigns this before showing the sheet. The button runs it only after logging
     * "change_password".
     */
    var onChangePassword: () -> Unit = EmptyAction
    /**
     * Runs from onDismiss after the base class has handled the dismissal.
     */
    var onDismissCallback: () -> Unit = EmptyDismissAction

    @Composable
    override fun renderContent() {
        showSheetContent()
    }

    @Composable
    fun showChangePasswordButton() {
        val text = stringResource(R.string.change_password)

        ActionButton(
            modifier = Modifier.padding(bottom = 8.dp),
            text = text,
            onClick = {
                logButtonClick("change_password")
                onChangePassword()
            }
        )
    }

    @Composable
    fun showSheetContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Alignment.End comes from the Column scope and overrides the column's centering for
            // this child only.
            showCloseIcon(Modifier.align(Alignment.End))
            showTitleAndText()
            // The order of these calls sets the vertical order: close icon, illustration, title,
            // text, button.
            showChangePasswordButton()
        }
    }

    @Composable
    fun showCloseIcon(modifier: Modifier = Modifier) {
        Icon(
            painter = painterResource(R.drawable.icon_outline_close_medium),
            contentDescription = null,
            // Clickable without a ripple indication
            modifier = modifier.composed {
                // composed lets each use remember its own MutableInteractionSource, so the click
                // handling works even though no indication is drawn.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        logButtonClick("close")
                        dismiss()
                    }
                )
            },
            tint = AppColorsLocal.current.primary.medium
        )
        // Although it is drawn inside showCloseIcon, the illustration is its own child of the
        // column, so it sits centered below the icon.
        Image(
            painter = painterResource(R.drawable.medium_neutral_mobile_happy),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }

    @Composable
    fun showTitleAndText() {
        Text(
            text = stringResource(R.string.bottom_sheet_change_digital_password_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AppTypographyLocal.current.extraBold.size22.copy(
                color = AppColorsLocal.current.primary.lightest,
                textAlign = TextAlign.Center
            )
        )

        // The 40dp side padding is wider than the title's 16dp, so the body text wraps in a
        // narrower block.
        Text(
            text = stringResource(R.string.bottom_sheet_change_digital_password_text),
            modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 8.dp, bottom = 32.dp),
            style = AppTypographyLocal.current.regular.size14.copy(
                color = AppColorsLocal.current.neutral.gray2,
                textAlign = TextAlign.Center
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base class handles the dismissal first, and only then does the host callback run.
        super.onDismiss(dialog)
        onDismissCallback.invoke()
    }

}
