package app.main

import app.fragments.postException

class ErrorLogAction(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Posts errors to billetState, the same state SelectionAction posts billets to.
        presenter.billetState.postException(it)
    }
}
