package app.main

import app.fragments.postException

class BilletErrorAction(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Posts errors to billetState, the same state BilletSuccessAction posts billets to.
        presenter.billetState.postException(it)
    }
}
