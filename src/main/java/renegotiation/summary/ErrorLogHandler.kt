/*
 * Hands failures of the A/B flag lookup to postException on the view model's loading state.
 */
package renegotiation.summary

import fragments.postException
import kotlin.jvm.internal.Lambda

class ErrorLogHandler(
    val viewModel: RenegotiationSummaryViewModel,
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        viewModel.getLoadingState().postException(th)
    }
}
