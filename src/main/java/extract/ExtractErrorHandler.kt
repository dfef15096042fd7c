package extract

import app.fragments.postException

class ExtractErrorHandler(
    private val viewModel: ExtractViewModel
) : (Throwable) -> Unit {
    /**
     * Errors are posted to reviewResource, not to premiumResource.
     */
    override fun invoke(errorValue: Throwable) {
        viewModel.reviewResource.postException(errorValue)
    }
}
