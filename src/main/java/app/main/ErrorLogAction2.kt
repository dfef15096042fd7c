package app.main

import app.fragments.postException

class ErrorLogAction2(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Posts errors to pixInformationState, where SelectionAction2 posts pix information.
        presenter.pixInformationState.postException(it)
    }
}
