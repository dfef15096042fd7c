package app.countdown

import app.fragments.postException

class ReportErrorToSecondUnitStateLambda(val viewModel: CountdownViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Posts to saveFlagState only; removeFlagState is left untouched by this error.
        viewModel.saveFlagState.postException(t)
    }
}
