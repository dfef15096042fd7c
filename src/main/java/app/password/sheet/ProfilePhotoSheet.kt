package app.password.sheet

import android.content.DialogInterface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.BoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

/**
 * Bottom sheet for requesting that the user perform some of the operations
 * related to the profile picture, like take a new picture, select an existing
 * one, or remove it.
 */
class ProfilePhotoSheet : ComposeBottomSheet() {

    /**
     * Callback invoked if the user chooses to take a picture.
     */
    var onTakePicture: () -> Unit = NoOpTakePictureAction.instance

    /**
     * Callback invoked if the user chooses to upload an existing picture.
     */
    var onUploadPicture: () -> Unit = NoOpUploadPictureAction.instance

    /**
     * Callback invoked if the user chooses to remove the picture.
     */
    var onRemovePicture: () -> Unit = NoOpRemovePictureAction.instance

    /**
     * Callback invoked if the bottom sheet is dismissed.
     */
    var onDismissed: () -> Unit = NoOpDismissAction.instance

    /**
     * Indicates if the option to remove the profile photo is available.
     */
    var showRemoveOption: Boolean = true

    /**
     * Draws the contents of the bottom sheet.
     */
    @Composable
    override fun renderContent() {
        // Kept as a separate composable so the layout can change without touching the override.
        SheetLayout()
    }

    /**
     * Draws the entire sheet structure.
     */
    @Composable
    private fun SheetLayout() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header()
            PhotoOptions()
        }
    }

    /**
     * Draws a list of pressable elements with actions related
     * to the profile photo. The remove option is only shown
     * when it is available.
     */
    @Composable
    private fun PhotoOptions() {
        // 24dp padding on all sides; 16dp gap between consecutive options.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each option logs, dismisses, then runs its callback, so callbacks must not expect
            // the sheet to still be showing.
            ActionButton(
                text = stringResource(R.string.bottom_sheet_change_profile_photo_first_button),
                onClick = {
                    logButtonClick("take_picture")
                    dismiss()
                    onTakePicture()
                },
                startIcon = R.drawable.icon_outline_camera,
                iconTint = PrimaryPalette.light,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
            )

            ActionButton(
                text = stringResource(R.string.bottom_sheet_change_profile_photo_second_button),
                onClick = {
                    logButtonClick("upload_picture")
                    dismiss()
                    onUploadPicture()
                },
                startIcon = R.drawable.icon_outline_image,
                iconTint = PrimaryPalette.light,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
            )

            // showRemoveOption is a plain var, not Compose state, so set it before showing the
            // sheet; later changes do not recompose.
            if (showRemoveOption) {
                ActionButton(
                    text = stringResource(R.string.bottom_sheet_change_profile_photo_third_button),
                    onClick = {
                        logButtonClick("remove_picture")
                        dismiss()
                        onRemovePicture()
                    },
                    startIcon = R.drawable.icon_outline_close_medium,
                    iconTint = PrimaryPalette.light,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp)
                )
            }
        }
    }

    /**
     * Draws the sheet header.
     */
    @Composable
    private fun Header() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Kept to one line and centred; long titles end in an ellipsis instead of wrapping.
            Text(
                text = stringResource(R.string.bottom_sheet_change_profile_photo_title),
                modifier = Modifier.align(Alignment.Center),
                color = PrimaryPalette.lightest,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = BoldTypography.size16
            )

            // The clickable comes after the padding, so of the 40dp square only the inner 32dp by
            // 40dp reacts to taps. There is no ripple and no content description.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterEnd)
                    .padding(start = 8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = CloseSheetAction(this@ProfilePhotoSheet)
                    ),
                tint = PrimaryPalette.medium
            )
        }

        // 1dp full-width divider separating the header from the options.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(NeutralPalette.gray4)
        )
    }

    /**
     * Invokes the callback set by the user when the bottom sheet is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, including after an option is chosen. So onDismissed alone
        // cannot tell a choice from a cancel. The base handling runs first.
        super.onDismiss(dialog)
        onDismissed()
    }
}
