/*
 * Closes any bottom sheet held in the presenter's state, allowing state loss, then removes that
 * sheet reference from the state.
 */
package update_email.ui

import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class DismissSheetAction(
    private val presenter: UpdateEmailViewModel,
) : () -> Unit {

    override fun invoke() {
        val state = presenter.state
        state.bottomSheet?.dismissAllowingStateLoss()
        presenter.setState(presenter.state.copy(bottomSheet = null))
    }
}
