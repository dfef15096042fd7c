package app.cardviews

import fragments.postException

/**
 * Posts a failed lookup as an error to the view model's result.
 */
class ErrorHandler(
    private val viewModel: ResultViewModel
) : (Throwable) -> Unit {
    /**
     * Every failure, of any type, goes to the same result source as successes.
     */
    override fun invoke(error: Throwable) {
        viewModel.resultSource.postException(error)
    }
}
