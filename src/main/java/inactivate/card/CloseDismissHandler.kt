package inactivate.card

import card.callbacks.ExtendedStepListener

class CloseDismissHandler(
    val viewModel: TorneLorViewModel
) : (Unit) -> Unit {

    /**
     * Same as CloseActionHandler: onRetry runs, and the cast throws if navigation is another type.
     */
    override fun invoke(it: Unit) {
        val viewModel = this.viewModel
        viewModel.navigation.apply {
            (viewModel.navigation as ExtendedStepListener).onRetry()
        }
    }
}
