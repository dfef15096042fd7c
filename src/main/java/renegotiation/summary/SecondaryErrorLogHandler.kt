/*
 * Error callback of implementRenegotiation: passes the throwable to postException on the result
 * state, not the loading state.
 */
package renegotiation.summary

import fragments.postException
import kotlin.jvm.internal.Lambda

class SecondaryErrorLogHandler(
    val viewModel: RenegotiationSummaryViewModel,
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        viewModel.getResultState().postException(th)
    }
}
