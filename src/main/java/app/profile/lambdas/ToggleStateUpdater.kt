package app.profile.lambdas

import app.fragments.postSuccess

/***
 * Lambda class for posting the toggle value as the success state
 * in the viewmodel.
 */
internal class ToggleStateUpdater(private val viewModel: ProfileViewModel) : Function1<Boolean?, Unit> {
    override fun invoke(boolValue: Boolean?) {
        // A missing answer is posted as false.
        viewModel.flagStateHolder.postSuccess(boolValue == true)
    }
}
