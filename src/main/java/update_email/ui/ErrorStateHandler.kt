/*
 * Records a failure in the presenter's state and sets isLoading to false in the same copy, so both
 * change together.
 */
package update_email.ui

import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class ErrorStateHandler(
    private val presenter: UpdateEmailViewModel,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.setState(presenter.state.copy(
            isLoading = false,
            error = error
        ))
    }
}
