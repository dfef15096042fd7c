package inactivate.card

import card.callbacks.ExtendedStepListener

class CloseDismissHandler(
    val viewModel: TorneLorViewModel
) : (Unit) -> Unit {

    /**
     * Same as CloseActionHandler: onRetry runs on the view model's navigation.
     */
    override fun invoke(it: Unit) {
        val viewModel = this.viewModel
        viewModel.navigation.apply {
            viewModel.navigation.onRetry()
        }
    }
}
