package br.com.garnovel.feature_my_account.drawing_winners

/**
 * Behaves like DispatchViewActionFunction: each action goes straight to the view model.
 */
class DispatchViewActionFunctionCopy(
    private val viewModel: BraleVexViewModel
) : (BraleVexViewAction) -> Unit {
    override fun invoke(action: BraleVexViewAction) = viewModel.dispatcherViewAction(action)
}
