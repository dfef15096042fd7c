/*
 * Empties the presenter's typed email and clears its email error, then runs onDone once the new
 * state is set.
 */
package update_email.ui

import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class ClearStateAction(
    private val presenter: UpdateEmailViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        presenter.setState(presenter.state.copy(inputEmail = "", emailError = null))
        onDone()
    }
}
