package app.profile.lambdas

import app.fragments.postException
import app.fragments.postSuccess

/***
 * Lambda class for handling the toggle result and posting the corresponding success or
 * exception state in the viewmodel.
 */
internal class ToggleResultHandler(private val viewModel: ProfilePictureViewModel) : Function1<Boolean, Unit> {
    override fun invoke(boolValue: Boolean) {
        // A false result has no cause to carry, so a bare Exception with no message is posted.
        if (boolValue) {
            viewModel.resultState().postSuccess(true)
        } else {
            viewModel.resultState().postException(Exception())
        }
    }
}
