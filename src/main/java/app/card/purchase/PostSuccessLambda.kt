/*
 * Callable as a function taking a payment confirmation response, it posts that response as a
 * success into the CardViewModel's items state.
 */
package app.card.purchase

import app.fragments.postSuccess
import app.transaction.PaymentConfirmationViaQRCodeResponseModel

class PostSuccessLambda(
    private val viewModel: CardViewModel
) : (PaymentConfirmationViaQRCodeResponseModel) -> Unit {
    override fun invoke(response: PaymentConfirmationViaQRCodeResponseModel) {
        viewModel.items.postSuccess(response)
    }
}
