/*
 * Posts a failed card type lookup to the view model's card type state; ErrorNavigationLambda
 * passes it as onError.
 */
package app.cardregister.events

import app.fragments.postException

class CardTypeErrorLambda(private val viewModel: RenegotiationViewModel): (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        viewModel.cardTypeState.value.postException(exception)
    }
}
