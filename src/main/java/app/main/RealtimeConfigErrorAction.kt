package app.main

import app.fragments.postException

class RealtimeConfigErrorAction(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Posts errors to realtimeConfigState, which RealtimeConfigSuccessAction fills with Boolean results.
        presenter.realtimeConfigState.value.postException(it)
    }
}
