/*
 * Callback that dismisses the delete-confirmation bottom sheet held in the view model state, then
 * drops the reference.
 */
package product.rating

import br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel

class DismissBottomSheetAction(
    private val viewModel: RatingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.confirmDeleteAttachedMediaBottomSheet?.dismissAllowingStateLoss()
        // The state field is mutated in place, so a repeated call finds null and does nothing.
        viewModel.state.confirmDeleteAttachedMediaBottomSheet = null
    }
}
