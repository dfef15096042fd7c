/*
 * Reports a card-service failure into pendingState, the state that onCardInfoPressed fills.
 */
package app.cardrequest

import app.fragments.postException

class PendingErrorReporter(private val viewModel: CardRequestViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.pendingState.value.postException(error)
    }

}
