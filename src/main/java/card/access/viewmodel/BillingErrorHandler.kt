/*
 * Callback that posts any thrown error into the view model's errorState as an exception.
 */
package card.access.viewmodel

import app.fragments.postException

class BillingErrorHandler(
    private val viewModel: CardAccessViewModel,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.errorState.postException(throwable)
    }
}
