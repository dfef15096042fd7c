/*
 * Posts any Throwable it receives to the view model's flagEvents as an error.
 */
package app.home.startup

import app.fragments.postException

internal class NewsErrorLogger(private val viewModel: StartupViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.flagEvents.postException(throwable)
    }
}
