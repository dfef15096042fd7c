/*
 * A bottom sheet that lists request reasons, lets the user pick one, and reports the outcome
 * through callback fields that the caller sets before showing it. renderContent draws
 * RequestContent. RequestContent stacks the header, a scrolling list of reasons and the action
 * buttons. The selection lives in one saveable state value inside RequestContent and is passed
 * down to ActionButtons. Cancel and Send both dismiss the sheet before calling their own callback,
 * and onDismiss then forwards the dismissal to onDismissed.
 */
package app.sendrequest3

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorToken
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.button2.TextButton
import app.addresses.ActionButton as AddressActionButton
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R
import reasons.model.ReasonsModel

class SendRequestDialog : ComposeBottomSheet() {
    /**
     * Read during composition; each entry's code becomes the value stored when that reason is
     * tapped.
     */
    var reasons: List<ReasonsModel> = listOf()
    /**
     * Receives the selected reason's code, not its position in reasons, because the selection
     * stores item.first.
     */
    var onSend: (index: Int) -> Unit = { _ -> }
    var onCancel: () -> Unit = { }
    /**
     * Runs from onDismiss, so it fires after the close icon, Cancel, Send or any other dismissal.
     */
    var onDismissed: () -> Unit = { }

    @Composable
    override fun renderContent() {
        RequestContent()
    }

    @Composable
    fun ReasonSection() {
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Icon(
                    painterResource(R.drawable.icon_outline_close_medium),
                    null,
                    Modifier.size(40.dp).padding(start = 8.dp).composed {
                        // Click without ripple indication
                        this.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            // Closing here calls neither onCancel nor onSend; only onDismissed
                            // runs, through onDismiss.
                            logButtonClick("close")
                            dismiss()
                        }
                    },
                    tint = LocalAppColors.current.primary.medium
                )
            }
            Row(Modifier.fillMaxWidth()) {
                Text(
                    stringResource(R.string.reason_for_request_title),
                    style = LocalAppTypography.current.extraBold.size20.copy(color = LocalAppColors.current.primary.lightest)
                )
            }
        }
    }

    @Composable
    private fun RequestContent() {

        // -1 means no reason selected yet
        val selectedReason = rememberSaveable { mutableStateOf(-1) }

        Column {
            ReasonSection()
            // Rebuilt on every recomposition, so changes to reasons show up the next time the
            // sheet recomposes.
            val list1 = reasons.map { Pair(it.code, it.text) }
            // weight(1f) gives the list the leftover height, so the buttons below stay on screen
            // however many reasons there are.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                items(list1) { item ->
                    val currentReason = item.first
                    // Highlighting compares codes, so reasons that share a code light up together
                    // and store the same value.
                    AddressActionButton(
                        title = item.second,
                        onClick = {
                            logButtonClick("select_reason")
                            selectedReason.value = currentReason
                        },
                        enabled = true,
                        highlighted = selectedReason.value == currentReason,
                        showIcon = false
                    )
                    Spacer(Modifier.size(8.dp))
                }
            }

            // Passing the current value makes the buttons recompose whenever the selection
            // changes.
            ActionButtons(selectedReason.value)
        }
    }

    @Composable
    private fun ActionButtons(selectedIndex: Int) {
        Column(
            Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextButton(
                stringResource(R.string.cancel_request_btn_text),
                onClick = {
                    logButtonClick("cancel_request")
                    dismiss()
                    onCancel()
                }
            )

            // Send stays disabled while the value is the initial -1, and also for a reason with a
            // negative code. For example, tapping a reason with code 3 stores 3, enables Send, and
            // a tap then calls onSend(3).
            ActionButton(
                text = stringResource(R.string.limit_send_request_btn_text),
                enabled = selectedIndex >= 0,
                onClick = {
                    logButtonClick("send_request")
                    dismiss()
                    onSend(selectedIndex)
                },
                backgroundColor = ColorToken.Border
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, and the caller's onDismissed callback is invoked after
        // it.
        super.onDismiss(dialog)
        onDismissed()
    }
}
