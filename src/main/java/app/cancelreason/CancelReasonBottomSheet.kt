/*
 * Shows a dialog sheet with a title row, a scrollable list of cancellation reasons and a continue
 * button. The caller fills reasons and the two callbacks before the sheet composes. Tapping a row
 * stores that reason's id in saveable state. Continue is enabled only once an id of zero or more
 * is stored; tapping it logs the click, passes the id to onSelected and closes the sheet, while
 * the close icon logs and closes without choosing.
 */
package app.cancelreason

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.addresses.ActionButton
import buttons.ArrowActionButton
import app.cancellation.ReasonCancellationModel

/**
 * Bottom sheet that lists cancellation reasons and reports the id of the chosen one
 * through [onSelected] when the user taps "continue".
 */
class CancelReasonBottomSheet : ComposeBottomSheet() {

    /**
     * Receives the stored reason id, not the row's position in reasons; the default does nothing.
     */
    var onSelected: (Int) -> Unit = {}
    /**
     * Called from onDismiss; the default does nothing.
     */
    var onDismissed: () -> Unit = {}
    /**
     * A plain property rather than Compose state, so assigning it later does not itself cause the
     * list to recompose; set it before the sheet is shown.
     */
    var reasons: List<ReasonCancellationModel> = emptyList()

    @Composable
    override fun renderContent() {
        SheetContent()
    }

    @Composable
    fun SheetContent() {
        // -1 means no reason has been chosen yet
        var selected by rememberSaveable { mutableStateOf(-1) }

        // The list below takes weight(1f), so it gets whatever height remains after the title row,
        // divider and continue button, which keeps the button below the list.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Title row with close button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp)
            ) {
                val title = stringResource(R.string.bottom_sheet_cancellation_reason_title)
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    style = AppTypographyLocal.current.bold.size16.copy(
                        color = AppColorsLocal.current.neutral.gray1,
                        textAlign = TextAlign.Center
                    )
                )
                // Aligned to the end of the same Box as the centred title, so both sit in one row
                // without moving the title off centre.
                Icon(
                    painterResource(R.drawable.icon_outline_close_medium_light),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .composed {
                            // indication = null removes the press ripple, and composed lets the
                            // interaction source be remembered inside the modifier.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                logButtonClick("close")
                                dismiss()
                            }
                        },
                    tint = AppColorsLocal.current.primary.medium
                )
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppColorsLocal.current.primary.dark,
                thickness = 1.dp
            )

            // Reasons list
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    Spacer(Modifier.size(32.dp))
                }
                // Rebuilt from reasons on each composition as id-to-description pairs, so the
                // order shown is the order of reasons.
                val options = reasons.map { it.id to it.description }.toList()
                // Both enabled and highlighted are true only for rows whose id equals selected; if
                // two reasons share an id, tapping either marks both.
                itemsIndexed(options) { index, option ->
                    // The chosen reason shows its radio button checked and a highlighted border.
                    ActionButton(
                        title = option.second,
                        onClick = { selected = option.first },
                        enabled = selected == option.first,
                        showIcon = false,
                        highlighted = selected == option.first
                    )
                    // With three reasons the gaps after the rows are 8, 8 and 24 dp; with no
                    // reasons only the 32 dp top spacer is drawn.
                    if (index == reasons.lastIndex) {
                        Spacer(Modifier.size(24.dp))
                    } else {
                        Spacer(Modifier.size(8.dp))
                    }
                }
            }

            // Continue button
            val continueText = stringResource(R.string.continue_button)
            // Tapping continue runs onSelected before dismiss, so the caller gets the id before
            // the sheet starts closing.
            ArrowActionButton(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                text = continueText,
                enabled = selected >= 0,
                onClick = {
                    logButtonClick("continue")
                    onSelected(selected)
                    dismiss()
                }
            )
        }
    }

    /**
     * Runs the superclass handling first, then onDismissed, whichever way the sheet was closed; it
     * does not say whether a reason was chosen, so a caller that needs that must track onSelected.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
