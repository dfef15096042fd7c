/*
 * Posts the Pix information from a fee request to the fee state, after the loading state that
 * SubmitPaymentLambda posted.
 */
package app.cardregister.events

import app.fragments.postSuccess
import invoice.GetPixInformationModel

class FeeResultLambda(private val viewModel: RenegotiationViewModel): (GetPixInformationModel) -> Unit {
     override fun invoke(fee: GetPixInformationModel) {
        viewModel.getFeeState().postSuccess(fee)
    }
}
