/*
 * Acts as a plain function that a consult call can invoke with its result.
 */
package giftcard

import br.com.garnovel.feature_my_account.gift_card.GiftCardViewModel
import giftcard.details.GiftCardDetailsModel

/** Ends loading and keeps the consulted card. */
class ConsultSuccessCallback(
    private val viewModel: GiftCardViewModel
) : (GiftCardDetailsModel) -> Unit {
    override fun invoke(card: GiftCardDetailsModel) {
        // Clearing error here hides any failure kept by an earlier consult.
        viewModel.setState(viewModel.currentState.copy(isLoading = false, error = null, cardModel = card))
    }
}
