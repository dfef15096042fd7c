/*
 * Saves a token into the view model's preference store, but skips null, empty and whitespace-only
 * values, leaving any stored token untouched.
 */
package cardrequest.home

import br.com.garnovel.feature_card_authentication.card_request.home.CardRequestHomeViewModel

internal class NonBlankStringHandler(
    private val viewModel: CardRequestHomeViewModel
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (!token.isNullOrBlank()) {
            viewModel.preferenceStore.setToken(token)
        }
    }
}
