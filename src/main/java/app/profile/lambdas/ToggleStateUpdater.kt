package app.profile.lambdas

import app.fragments.postSuccess

/***
 * Lambda class for posting the toggle value as the success state
 * in the viewmodel.
 */
internal class ToggleStateUpdater(private val viewModel: ProfileViewModel) : Function1<Boolean, Unit> {
    override fun invoke(boolValue: Boolean) {
        // The value is posted as it is, with no check against the current state.
        viewModel.flagStateHolder.postSuccess(boolValue)
    }
}
