/*
 * Posts each received throwable as an error into didExpire, through getRemainingMillisState.
 */
package app.countdown

import app.fragments.postException

class ReportErrorToRemainingStateLambda(val viewModel: CountdownViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.getRemainingMillisState().postException(t)
    }
}
