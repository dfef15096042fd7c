/*
 * Posts a failed fee request to the view model's fee state; SubmitPaymentLambda passes it as
 * onError.
 */
package app.cardregister.events

import app.fragments.postException

class FeeErrorLambda(private val viewModel: RenegotiationViewModel): (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        viewModel.getFeeState().postException(exception)
    }
}
