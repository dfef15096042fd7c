package giftcard

import br.com.garnovel.feature_my_account.gift_card.GiftCardViewModel

/** Ends loading and keeps the error, which the screen shows instead of the card. */
class ConsultFailureCallback(
    private val viewModel: GiftCardViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.currentState.copy(isLoading = false, error = error))
    }
}
