/*
 * Action callback that passes each action straight to the view model's dispatch method.
 */
package br.com.garnovel.feature_my_account.drawing_winners

class DispatchViewActionFunctionCopy(
    private val viewModel: BraleVexViewModel
) : (BraleVexAction) -> Unit {
    override fun invoke(action: BraleVexAction) = viewModel.dispatch(action)
}
