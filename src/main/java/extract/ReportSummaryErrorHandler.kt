package extract

import app.fragments.postException
import kotlin.jvm.functions.Function1

class ReportSummaryErrorHandler(
    private val presenter: ExtractViewModel,
) : Function1<Throwable, Unit> {
    /**
     * Failures share detailState with HandleSummaryResult's successful header.
     */
    override fun invoke(p1: Throwable) {
        presenter.detailState.postException(p1)
    }
}
