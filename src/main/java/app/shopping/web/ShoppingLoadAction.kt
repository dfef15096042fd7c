/*
 * Runs profileRepository with LoginErrorForwarder for errors and LoginResultPoster for success,
 * both bound to the fragment's view model.
 */
package app.shopping.web

import br.com.garnovel.feature_home.shopping.ShoppingFragment

class ShoppingLoadAction(private val fragment: ShoppingFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.profileRepository.execute(onError = LoginErrorForwarder(viewModel), onSuccess = LoginResultPoster(viewModel))
    }
}
