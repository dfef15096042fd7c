/*
 * Marks pendingState successful when the card-service call from onCardInfoPressed completes.
 */
package app.cardrequest

import app.fragments.postSuccess

class UnitResultSuccessHandler(private val viewModel: CardRequestViewModel) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        viewModel.pendingState.value.postSuccess(Unit)
    }

}
