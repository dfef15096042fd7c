package app.main

import app.fragments.postException

class ErrorLogAction2(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Posts errors to settings, where SelectionAction2 posts pix information.
        presenter.settings.postException(it)
    }
}
