package app.main

import app.fragments.postException

class ErrorLogAction3(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Posts errors to realtimeConfigState, which VisibilityAction fills with Boolean results.
        presenter.realtimeConfigState.value.postException(it)
    }
}
