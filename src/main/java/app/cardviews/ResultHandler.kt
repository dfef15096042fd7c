package app.cardviews

import fragments.postSuccess
import app.transaction.GetDataViaQRCodeModel

/**
 * Posts a successful lookup to the view model's result.
 */
class ResultHandler(
    private val viewModel: ResultViewModel
) : (GetDataViaQRCodeModel) -> Unit {
    /**
     * Shares resultSource with ErrorHandler, so observers see both outcomes on one stream.
     */
    override fun invoke(data: GetDataViaQRCodeModel) {
        viewModel.resultSource.postSuccess(data)
    }
}
