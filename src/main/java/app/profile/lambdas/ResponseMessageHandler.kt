package app.profile.lambdas

import app.fragments.postError
import app.fragments.postSuccess
import app.userdata.ProfilePictureModel

/***
 * Lambda class for handling the response message and posting the corresponding status message
 * in the viewmodel.
 */
internal class ResponseMessageHandler(private val viewModel: ProfileViewModel) : Function1<ProfilePictureModel, Unit> {
    override fun invoke(profilePictureModel: ProfilePictureModel) {
        // A blank URL, empty or whitespace only, counts as a failed upload and posts a fixed retry
        // message.
        if (!profilePictureModel.imageUrl.isBlank()) {
            viewModel.stringStateHolder.postSuccess(profilePictureModel.imageUrl)
        } else {
            viewModel.stringStateHolder.postError("Ocorreu um problema, por favor tente novamente mais tarde.")
        }
    }
}
