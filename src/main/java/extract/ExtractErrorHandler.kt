package extract

import app.fragments.postException

class ExtractErrorHandler(
    private val viewModel: ExtractViewModel
) : (Throwable) -> Unit {
    /**
     * Errors are posted to flagState, not to resultState.
     */
    override fun invoke(errorValue: Throwable) {
        viewModel.flagState.postException(errorValue)
    }
}
