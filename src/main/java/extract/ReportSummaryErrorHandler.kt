package extract

import app.fragments.postException

class ReportSummaryErrorHandler(
    private val presenter: ExtractViewModel,
) : Function1<Throwable, Unit> {
    /**
     * Failures share statementResource with HandleSummaryResult's successful header.
     */
    override fun invoke(error: Throwable) {
        presenter.statementResource.postException(error)
    }
}
