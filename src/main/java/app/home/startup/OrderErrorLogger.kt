/*
 * Posts any Throwable it receives to the view model's accountEvents as an error.
 */
package app.home.startup

import app.fragments.postException

internal class OrderErrorLogger(private val viewModel: StartupViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.accountEvents.postException(throwable)
    }
}
