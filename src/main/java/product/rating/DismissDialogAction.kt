/*
 * Callback that dismisses the full product picture dialog held in the view model state and drops
 * the reference.
 */
package product.rating

import br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel

class DismissDialogAction(
    private val viewModel: RatingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.fullProductPictureDialog?.dismissAllowingStateLoss()
        // Once the reference is cleared, later calls find null and skip the dismiss.
        viewModel.state.fullProductPictureDialog = null
    }
}
