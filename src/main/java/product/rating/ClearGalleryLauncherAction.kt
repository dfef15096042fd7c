/*
 * Callback that launches the gallery result launcher held in the view model's current state,
 * passing null input.
 */
package product.rating

import br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel

class ClearGalleryLauncherAction(
    private val viewModel: RatingViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when the state holds no launcher.
        viewModel.state.galleryResultLauncher?.launch(null)
    }
}
