/*
 * Dismisses any bottom sheet kept in state, allowing state loss, then clears the reference so a
 * later call finds nothing to dismiss.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

class DismissBottomSheetAction(
    private val presenter: ConfirmEmailViewModel
) : () -> Unit {
    override fun invoke() {
        presenter.state.smallBottomSheetWithDivider?.dismissAllowingStateLoss()
        presenter.setState(presenter.state.copy(smallBottomSheetWithDivider = null))
    }
}
