/*
 * Bottom sheet that asks the user to turn on biometry. It shows a close icon, an illustration, a
 * title, a subtitle and two buttons. Each button logs a click, runs its callback and then
 * dismisses the sheet. The close icon goes through CloseClickHandler instead. The callbacks
 * default to no-op objects, so a caller assigns them before showing the sheet. onDismissCallback
 * is run from onDismiss.
 */
package app.biometric.sheet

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
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.button2.TextButton
import app.ui3.ArrowActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class BiometricSheet : ComposeBottomSheet() {

    /**
     * Invoked from onDismiss after the base handling, so it can run in addition to a button's own
     * callback when that button calls dismiss().
     */
    var onDismissCallback: () -> Unit = DefaultDismissListener
    /**
     * Called by the arrow button; the sheet dismisses itself right after the call returns.
     */
    var onConfirmCallback: () -> Unit = DefaultBiometryAction
    var onJumpCallback: () -> Unit = DefaultJumpAction

    @Composable
    override fun renderContent() {
        Body()
    }

    @Composable
    fun Body() {
        // verticalScroll keeps every element reachable when the content is taller than the sheet,
        // for example with a large font scale.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the close icon receives this modifier, so it moves to the end edge while the
            // illustration emitted next stays centred by the column.
            LockIcon(Modifier.align(Alignment.End))
            Header()
            Actions()
        }
    }

    @Composable
    fun Actions() {
        // The callback runs before dismiss(), so it executes while the sheet is still showing.
        TextButton(
            text = stringResource(R.string.jump),
            modifier = Modifier.padding(top = 8.dp),
            onClick = {
                logButtonClick("change_password")

                onJumpCallback()
                dismiss()
            }
        )

        ArrowActionButton(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(R.string.bottom_sheet_ask_biometry_button),
            true,
            onClick = {
                logButtonClick("change_password")

                onConfirmCallback()
                dismiss()
            }
        )
    }

    @Composable
    fun LockIcon(modifier: Modifier = Modifier) {
        // contentDescription is null, so accessibility services announce no label for the close
        // icon.
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium),
            contentDescription = null,
            // Clickable without ripple indication
            modifier = modifier.composed {
                // composed gives this modifier its own composition scope, which remember needs to
                // keep a single interaction source across recompositions; indication = null
                // removes the press ripple.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = CloseClickHandler(this@BiometricSheet)
                )
            },
            tint = AppColorsLocal.current.primary.medium
        )
        // This image ignores the incoming modifier, so it keeps the column's centre alignment.
        Image(
            painter = painterResource(id = R.drawable.il_mobile_biometry_locker),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 8.dp)
        )
    }

    @Composable
    fun Header() {
        Text(
            text = stringResource(R.string.bottom_sheet_ask_biometry_title),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            style = AppTypographyLocal.current.extraBold.size22.copy(
                color = AppColorsLocal.current.primary.dark,
                textAlign = TextAlign.Center
            ),
        )

        Text(
            text = stringResource(R.string.bottom_sheet_ask_biometry_sub_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            style = AppTypographyLocal.current.regular.size14.copy(
                color = AppColorsLocal.current.neutral.gray2,
                textAlign = TextAlign.Center
            ),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super is called first, so the base sheet finishes its dismissal before the caller's
        // callback runs.
        super.onDismiss(dialog)
        onDismissCallback()
    }

    /**
     * Named no-op objects are used as defaults, so the callback fields are never null and an unset
     * callback does nothing.
     */
    object DefaultDismissListener : () -> Unit {
        override fun invoke() {}
    }

    object DefaultBiometryAction : () -> Unit {
        override fun invoke() {}
    }

    object DefaultJumpAction : () -> Unit {
        override fun invoke() {}
    }
}
