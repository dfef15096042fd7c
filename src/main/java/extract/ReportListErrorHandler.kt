package extract

import app.fragments.postException
import kotlin.jvm.functions.Function1

class ReportListErrorHandler(
    private val presenter: ExtractViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Failures are posted to listState, not to itemsState or detailState.
        presenter.listState.postException(p1)
    }
}
