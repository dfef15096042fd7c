/*
 * Error callback that posts the given throwable as an exception into the view model's rating
 * state.
 */
package app.calnorix

import app.fragments.postException

/**
 * post exceptions
 */
internal class NpsErrorHandler(
    private val viewModel: CalnoRixViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(
        error: Throwable
    ) {
        viewModel.getRatingState().postException(error)
    }
}
