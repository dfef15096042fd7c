package app.main

import app.fragments.postException

class ErrorLogAction3(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Posts errors to loadingState, which VisibilityAction fills with Boolean results.
        presenter.loadingState.postException(it)
    }
}
