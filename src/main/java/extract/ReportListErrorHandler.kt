package extract

import app.fragments.postException

class ReportListErrorHandler(
    private val presenter: ExtractViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Failures are posted to lateInvoiceResource, not to invoicesResource or statementResource.
        presenter.lateInvoiceResource.postException(error)
    }
}
