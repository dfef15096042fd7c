package app.profile.lambdas

import app.fragments.postException

/***
 * Lambda class for reporting a throwable to the viewmodel.
 */
internal class ErrorLogger(private val viewModel: ProfileViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Failures go to flagState, the same holder ToggleStateUpdater posts to.
        viewModel.flagStateHolder.postException(throwable)
    }
}
