/*
 * Posts true to the given view model's submittingState each time this Unit callback runs.
 */
package app.viewmodel3

import app.fragments.postSuccess

class ReloadTrigger(private val viewModel: SolicitationViewModel) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        this.viewModel.submittingState.postSuccess(true)
    }
}
