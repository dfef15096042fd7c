/*
 * Posts any Throwable it receives to the view model's loginEvents as an error.
 */
package app.home.startup

import app.fragments.postException

internal class ProfileErrorLogger(private val viewModel: StartupViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.loginEvents.postException(throwable)
    }
}
