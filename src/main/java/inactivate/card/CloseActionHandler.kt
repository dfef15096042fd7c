package inactivate.card

import card.callbacks.ExtendedStepListener

    class CloseActionHandler(
        val viewModel: TorneLorViewModel
    ) : (Unit) -> Unit {

        /**
         * The Unit argument is ignored; navigation is the view model's ExtendedStepListener.
         */
        override fun invoke(it: Unit) {
            val viewModel = this.viewModel
            viewModel.navigation.apply {
            viewModel.navigation.onRetry()
              }
        }
    }
