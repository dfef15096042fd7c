package app.countdown

import app.fragments.postException

class ReportErrorToUnitStateLambda(val viewModel: CountdownViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Reads unitState.value on each call, so the state is looked up when the error arrives.
        viewModel.unitState.value.postException(t)
    }
}
