/*
 * Forwards any failure to the Sytarex view model's state as an exception result.
 */
package app.sytarex.ui

import app.fragments.postException

internal class SytarexErrorLogger(
    private val viewModel: SytarexViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable): Unit {
        viewModel.state.postException(it)
    }
}
