package app.countdown

import app.fragments.postSuccess

class EmitUnitToSecondUnitStateLambda(val viewModel: CountdownViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Success goes to saveFlagState; the received value itself is not used.
        viewModel.saveFlagState.postSuccess(Unit)
    }
}
