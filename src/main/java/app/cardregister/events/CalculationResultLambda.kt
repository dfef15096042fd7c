/*
 * Posts a successful billet calculation to the view model's calculation state, the same state
 * SubmitSecondaryPaymentLambda marks as loading before the request.
 */
package app.cardregister.events

import app.fragments.postSuccess
import invoice.GetBilletModel

class CalculationResultLambda(private val viewModel: RenegotiationViewModel): (GetBilletModel) -> Unit {
     override fun invoke(calculation: GetBilletModel) {
        viewModel.getCalculationState().postSuccess(calculation)
    }
}
