/*
 * Success callback for the card password check, which posts the VerifyCardPasswordModel response
 * as a success into the view model's paymentStates.
 */
package app.viewmodel3

import app.fragments.postSuccess
import verification.VerifyCardPasswordModel

class PaymentStateSetter(private val viewModel: SeltaDorPaymentViewModel) :
    Function1<VerifyCardPasswordModel, Unit> {

    override fun invoke(response: VerifyCardPasswordModel) {
        viewModel.paymentStates.postSuccess(response)
    }
}
