/*
 * Shows a full-screen cropper for a picture whose URI comes in as a fragment argument. On save, it
 * writes the cropped bitmap to a file keyed by the view model's picture key and uploads that file
 * through the view model's use case. The crop view is captured when Compose first builds it, so
 * the save button reads whatever crop is current at click time. The upload's outcome goes into the
 * view model's result state, which the result handler observes. On success the handler flags the
 * previous screen and pops back, and the saved file is deleted when the view is destroyed.
 */
package br.com.garnovel.feature_my_account.my_profile

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import com.theartofdev.edmodo.cropper.CropImageView
import app.scanner.ImageFiles
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.fragments.postLoading
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.onboarding.UploadImageUseCase
import app.profile.lambdas.ProfilePictureViewModel
import viewmodel.UploadPictureFailure
import viewmodel.UploadPictureSuccess
import java.io.File

class CropProfilePictureFragment : AuthCardFragment() {
    private val viewModel: ProfilePictureViewModel by viewModels()
    private val resultBus: Navigator by inject { parametersOf(this) }
    /**
     * Assigned from the arguments on every header composition, and stays empty when the argument
     * is missing.
     */
    private var imageUri = ""
    /**
     * Set inside the AndroidView factory and read by the save click; it stays null in previews,
     * where the cropper is never created.
     */
    private var cropView: CropImageView? = null
    /**
     * Assigned only by saveCroppedPicture; it is the file given to the upload and removed in
     * onDestroyView.
     */
    private var pictureFile: File? = null

    @Composable
    override fun renderHeader() {
        imageUri = arguments?.getString("argCropProfilePicture") ?: ""
        composeCropScreen()
        // The result handler is composed next to the crop screen, so the upload state is observed
        // for as long as the header is shown.
        composeResultHandler()
    }

    @Composable
    override fun renderBody() {
        // empty
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the temporary cropped file once the view is gone; with no saved picture the safe
        // call skips the delete.
        pictureFile?.absoluteFile?.delete()
    }

    @Composable
    fun composeCropScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_biometric_toolbar_back),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        logButtonClick("back")
                        // Leaves the screen without writing or uploading anything.
                        findNavController().popBackStack()
                    }
                )
                Text(
                    text = stringResource(R.string.crop_profile_picture_text),
                    modifier = Modifier.fillMaxWidth(1f),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.heading.extraBold.copy(color = LocalAppColors.current.text.primary)
                )
            }

            Box {
                // The cropper is a classic view, so it is not created in previews
                if (!LocalInspectionMode.current) {
                    // The factory fixes the crop frame at 4:3 and turns auto zoom off. It starts
                    // loading the image asynchronously, and resets the crop rectangle once that
                    // load completes so the frame applies to the loaded picture.
                    AndroidView(
                        factory = {
                            val view = CropImageView(it)
                            cropView = view
                            view.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            view.setAspectRatio(4, 3)
                            view.setAutoZoomEnabled(false)
                            view.setImageUriAsync(Uri.parse(imageUri))
                            view.setOnSetImageUriCompleteListener { _, _, _ ->
                                cropView?.resetCropRect()
                            }
                            view
                        }
                    )
                }

                // The click steps depend on their order: saveCroppedPicture must assign
                // pictureFile before it is copied into file, and loading is posted before the
                // upload starts so the result state reads loading before either callback reports
                // an outcome.
                ActionButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    text = stringResource(R.string.save),
                    onClick = {
                        saveCroppedPicture(this@CropProfilePictureFragment, cropView)
                        logButtonClick("save_picture")
                        val model = viewModel
                        val file = pictureFile
                        model.resultState().postLoading()
                        model.uploadImageUseCase.execute(
                            UploadImageUseCase.Params(file),
                            UploadPictureFailure(model),
                            UploadPictureSuccess(model)
                        )
                    }
                )
            }
        }
    }

    internal companion object {
        // Writes the cropped bitmap and keeps the written file for the upload
        internal fun saveCroppedPicture(
            fragment: CropProfilePictureFragment,
            view: CropImageView?
        ) {
            // When the crop view is null, croppedImage is passed on as null because of the safe
            // call.
            ImageFiles.saveBitmap(fragment.context, view?.croppedImage, fragment.viewModel.pictureKey)
            // Reads the file back under the same picture key, so the upload sends exactly what was
            // just written.
            fragment.pictureFile = ImageFiles.getFile(fragment.context, fragment.viewModel.pictureKey)
        }
    }

    @Composable
    fun composeResultHandler() {
        // Only success is handled here: the cached currentImage is cleared, and true is stored
        // under resultBackMyProfilePictureFragment on the previous back stack entry before
        // popping, so that entry finds the flag when it returns.
        ResourceObserver.Observe(
            this,
            viewModel.resultState().value,
            onSuccess = {
                MyProfileFragment.currentImage = ""
                findNavController().previousBackStackEntry?.savedStateHandle?.set("resultBackMyProfilePictureFragment", true)
                findNavController().popBackStack()
            },
        )
    }
}
