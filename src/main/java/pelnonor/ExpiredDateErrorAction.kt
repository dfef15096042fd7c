/*
 * Error callback that stores the thrown error in the view model's state through copy, so every
 * other state field stays as it was.
 */
package pelnonor

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel

class ExpiredDateErrorAction(
    private val viewModel: ExpiredDateViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.setState(
            viewModel.state.copy(error = throwable)
        )
    }
}
