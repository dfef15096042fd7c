package viewmodel

import app.fragments.postException
import app.profile.lambdas.ProfilePictureViewModel

/** Puts a failed picture upload into the crop screen's result state. */
class UploadPictureFailure(
    private val viewModel: ProfilePictureViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.resultState().postException(error)
    }
}
