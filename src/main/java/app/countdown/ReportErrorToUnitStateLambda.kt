package app.countdown

import app.fragments.postException

class ReportErrorToUnitStateLambda(val viewModel: CountdownViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Reads removeFlagState on each call, so the state is looked up when the error arrives.
        viewModel.removeFlagState.postException(t)
    }
}
