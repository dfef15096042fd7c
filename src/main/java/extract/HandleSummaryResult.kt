package extract

import app.fragments.postSuccess
import invoice.HeaderMonthDetailModel
import kotlin.jvm.functions.Function1

class HandleSummaryResult(
    private val presenter: ExtractViewModel,
) : Function1<HeaderMonthDetailModel, Unit> {
    override fun invoke(header: HeaderMonthDetailModel) {
        // Success shares statementResource with errors from ReportSummaryErrorHandler.
        presenter.statementResource.postSuccess(header)
    }
}
