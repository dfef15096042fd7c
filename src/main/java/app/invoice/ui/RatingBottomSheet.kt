/*
 * Shows a bottom sheet that asks about deleting a photo. It has a close icon, a title and two
 * buttons, one to delete the photo and one to add a photo. Each button logs its click, runs its
 * callback, then dismisses the sheet. The close icon only logs and dismisses. The three callbacks
 * default to empty lambdas, so an unassigned one does nothing. onDismiss runs the base handling
 * and then onDismissCallback.
 */
package app.invoice.ui

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R

class RatingBottomSheet : ComposeBottomSheet()
{
    /**
     * Runs when the delete button is tapped, after its click is logged and before the sheet is
     * dismissed.
     */
    var onDeletePhoto: () -> Unit = {}
    var onAddPhoto: () -> Unit = {}
    /**
     * Called from onDismiss after the base class has handled the dismissal.
     */
    var onDismissCallback: () -> Unit = {}

    @Composable
    override fun renderContent() {
        RatingBottomSheetContent()
    }

    @Composable
    fun RatingBottomSheetContent() {
        // Stacks the close icon, title and actions, centered with 24dp side padding. The close
        // icon overrides the centering to sit at the end edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CloseButton(
                modifier = Modifier.align(alignment = Alignment.End)
            )

            Title()

            PhotoActions()
        }
    }

    @Composable
    fun PhotoActions()
    {

        // The callback runs before dismiss, so it executes while the sheet is still showing.
        ActionButton(
            text = stringResource(R.string.rating_bottom_sheet_button_delete_title),
            onClick = {
                logButtonClick("delete_photo")
                onDeletePhoto()
                dismiss()
            },
            startIcon = R.drawable.icon_outline_trash,
            modifier = Modifier.padding(bottom = 16.dp),


            )

        // Follows the same order as the delete button: log "add_photo", call onAddPhoto, then
        // dismiss.
        app.ui3.ActionButton(
            text = stringResource(R.string.rating_bottom_sheet_button_add_photo_title),
            onClick = {
                logButtonClick("add_photo")
                onAddPhoto()
                dismiss()
            },
            enabled = true,
            modifier = Modifier.padding(bottom = 24.dp)
        )
    }

    @Composable
    fun Title() {
        // In preview or inspection mode a literal title is shown instead of the string resource.
        val titleText = if (LocalInspectionMode.current) {
            "Deletar foto?"
        } else {
            stringResource(R.string.rating_bottom_sheet_title)
        }
        Text(
            text = titleText,
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),

            style = LocalAppTypography.current.extraBold.size20.copy(
                color = LocalAppColors.current.primary.lightest,
                textAlign = TextAlign.Center
            )
        )
    }

    @Composable
    fun CloseButton(modifier: Modifier = Modifier) {
        Icon(
            painter = painterResource(R.drawable.icon_outline_close_medium),
            contentDescription = null,
            modifier = modifier
                .composed {
                    // composed gives this modifier its own composition scope, so remember keeps
                    // one interaction source across recompositions.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }

                    // With indication null no ripple is drawn. The click logs "close" and
                    // dismisses without calling onDeletePhoto or onAddPhoto.
                    this.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            logButtonClick("close")
                            dismiss()
                        }
                    )
                }
                .padding(top = 24.dp),
            tint = LocalAppColors.current.primary.medium
        )
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        // The base dismissal handling runs first, then the caller's callback.
        super.onDismiss(dialog)
        onDismissCallback()
    }
}
