package extract

import app.fragments.postException

class ReportSummaryErrorHandler(
    private val presenter: ExtractViewModel,
) : Function1<Throwable, Unit> {
    /**
     * Failures share statementResource with HandleSummaryResult's successful header.
     */
    override fun invoke(p1: Throwable) {
        presenter.statementResource.postException(p1)
    }
}
