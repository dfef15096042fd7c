package extract

import app.fragments.postSuccess
import invoice.HeaderMonthDetailModel
import kotlin.jvm.functions.Function1

class HandleSummaryResult(
    private val presenter: ExtractViewModel,
) : Function1<HeaderMonthDetailModel, Unit> {
    override fun invoke(header: HeaderMonthDetailModel) {
        // Success shares detailState with errors from ReportSummaryErrorHandler.
        presenter.detailState.postSuccess(header)
    }
}
