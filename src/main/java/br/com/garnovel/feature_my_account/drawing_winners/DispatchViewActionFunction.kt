/*
 * Turns the view model into an action callback by forwarding every action to dispatch.
 */
package br.com.garnovel.feature_my_account.drawing_winners

class DispatchViewActionFunction(
    private val viewModel: BraleVexViewModel
) : (BraleVexAction) -> Unit {
    override fun invoke(action: BraleVexAction) = viewModel.dispatch(action)
}
