/*
 * When the update completes, posts the caller's onSuccess function into actionStates so the
 * observer can run it.
 */
package app.viewmodel3

import app.fragments.postSuccess

class SolicitationSuccessHandler(
    private val viewModel: SeltaDorSolicitationViewModel,
    private val onSuccess: () -> Unit,
) : Function1<Unit, Unit> {

    override operator fun invoke(success: Unit) {
        viewModel.actionStates.postSuccess(onSuccess)
    }
}
