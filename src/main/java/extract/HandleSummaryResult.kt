/*
 * Success callback that posts the fetched month header to the view model's statementResource.
 */
package extract

import app.fragments.postSuccess
import invoice.HeaderMonthDetailModel

class HandleSummaryResult(
    private val presenter: ExtractViewModel,
) : Function1<HeaderMonthDetailModel, Unit> {
    override fun invoke(header: HeaderMonthDetailModel) {
        // Success shares statementResource with errors from ReportSummaryErrorHandler.
        presenter.statementResource.postSuccess(header)
    }
}
