/*
 * Marks removeFlagState as successful whenever it receives a Unit result.
 */
package app.countdown

import app.fragments.postSuccess

class EmitUnitToUnitStateLambda(val viewModel: CountdownViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        viewModel.removeFlagState.postSuccess(Unit)
    }
}
