/*
 * Opens the terms through the view model's navigation only when e-commerce is disabled.
 */
package br.com.garnovel.feature_my_account.live

class LiveStartAction(
    private val viewModel: LiveViewModel,
) : () -> Unit {
    override fun invoke() {
        if (!viewModel.state.isEcommerceEnabled) {
            viewModel.navigation.openTerms()

        }
    }
}
