package cardauth.session

import app.fragments.postException

/**
 * Failure handler that posts errors to unitEvents.
 */
class ErrorSignalA(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        postException(viewModel.unitEvents, t)
    }
}
