package inactivate.card

import card.callbacks.ExtendedStepListener

    class CloseActionHandler(
        val viewModel: TorneLorViewModel
    ) : (Unit) -> Unit {

        /**
         * The Unit argument is ignored. The cast throws ClassCastException unless navigation
         * implements ExtendedStepListener.
         */
        override fun invoke(it: Unit) {
            val viewModel = this.viewModel
            viewModel.navigation.apply {
            (viewModel.navigation as ExtendedStepListener).onRetry()
              }
        }
    }
