package app.main

import app.fragments.postException

class PixInformationErrorAction(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Posts errors to pixInformationState, where PixInformationSuccessAction posts pix information.
        presenter.pixInformationState.postException(it)
    }
}
