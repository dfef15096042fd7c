package settings

import app.fragments.postException

internal class OnThrowableAction(
    private val viewModel: SyncViewModel,
) : (Throwable) -> Unit {
    /**
     * Passes any throwable straight to the screen state as an exception.
     */
    override fun invoke(p1: Throwable) {
        viewModel.state.postException(p1)
    }
}
