package extract

import app.fragments.postException

class ReportDetailsErrorHandler(
    private val presenter: ExtractViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Errors go to invoicesResource, the same state HandleListResult posts to.
        presenter.invoicesResource.postException(error)
    }
}
