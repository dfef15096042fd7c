/*
 * Opens the profile photo sheet and logs a change_profile_picture screen event on every call. The
 * sheet is built only when none is stored, with camera, gallery, delete and dismiss actions bound
 * to the fragment.
 */
package br.com.garnovel.feature_my_account.my_profile

import androidx.compose.runtime.MutableState
import app.fragments.showDialogOnce
import app.password.sheet.ProfilePhotoSheet

class ShowProfilePictureSheet(
    private val fragment: MyProfileFragment,
    private val enabledState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            trackScreenEvent("change_profile_picture")
            // showRemoveOption is read from enabledState only when the sheet is built. A later
            // change to the flag does not reach a stored sheet until DismissBottomSheetAction
            // clears it and it is rebuilt.
            if (phoneDialog == null) {
                phoneDialog = ProfilePhotoSheet()
                    .also {
                    it.onTakePicture = CameraPressedAction(this)
                    it.onUploadPicture = GalleryPressedAction(this)
                    it.onRemovePicture = DeletePhotoAction(this)
                    it.onDismissed = DismissBottomSheetAction(this)
                    it.showRemoveOption = enabledState.value
                }
            }
            phoneDialog?.showDialogOnce(fragment = this)
        }
    }
}
