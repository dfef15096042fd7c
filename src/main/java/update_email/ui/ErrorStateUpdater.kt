/*
 * Records a failure in the presenter's state and leaves isLoading and every other field unchanged.
 */
package update_email.ui

import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class ErrorStateUpdater(
    private val presenter: UpdateEmailViewModel,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.setState(presenter.state.copy(error = error))
    }
}
