/*
 * Posts any error it receives as an exception to the session view model's unit event state.
 */
package cardauth.session

import app.fragments.postException

class SessionErrorHandler(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        postException(viewModel.unitEvents, t)
    }
}
