/*
 * Sets the view model's progress to 80 by copying the current state, leaving every other field
 * unchanged.
 */
package pelnonor

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel

class ExpiredDateProgress80Action(
    private val viewModel: ExpiredDateViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(progress = 80)
        )
    }
}
