/*
 * Posts a failed calculation request's exception to the view model's calculation state;
 * SubmitSecondaryPaymentLambda passes it as onError.
 */
package app.cardregister.events

import app.fragments.postException

class CalculationErrorLambda(private val viewModel: RenegotiationViewModel): (Throwable) -> Unit {
     override fun invoke(exception: Throwable) {
        viewModel.getCalculationState().postException(exception)
    }
}
