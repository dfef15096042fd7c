/*
 * Posts any Throwable it receives to the view model's sessionEvents as an error.
 */
package app.home.startup

import app.fragments.postException

internal class CartErrorLogger(private val viewModel: StartupViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.sessionEvents.postException(throwable)
    }
}
