package app.countdown

import app.fragments.postException

class ReportErrorToSecondUnitStateLambda(val viewModel: CountdownViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Posts to secondUnitState only; unitState is left untouched by this error.
        viewModel.secondUnitState.value.postException(t)
    }
}
