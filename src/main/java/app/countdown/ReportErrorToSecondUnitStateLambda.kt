package app.countdown

import common.postError

class ReportErrorToSecondUnitStateLambda(val viewModel: CountdownViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Posts to secondUnitState only; unitState is left untouched by this error.
        viewModel.secondUnitState.value.postError(t)
    }
}
