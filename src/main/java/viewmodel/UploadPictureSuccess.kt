package viewmodel

import app.fragments.postSuccess
import app.profile.lambdas.ProfilePictureViewModel

/** Puts the finished picture upload into the crop screen's result state. */
class UploadPictureSuccess(
    private val viewModel: ProfilePictureViewModel
) : (Boolean?) -> Unit {
    override fun invoke(uploaded: Boolean?) {
        // A missing answer counts as uploaded, since the call itself succeeded.
        viewModel.resultState().postSuccess(uploaded ?: true)
    }
}
