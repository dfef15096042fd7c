/*
 * When e-commerce is enabled, this calls openBlackFridayUrl and then resetFlags on the view model;
 * otherwise invoking it does nothing.
 */
package br.com.garnovel.feature_my_account.live

class LiveEndAction(
    private val viewModel: LiveViewModel,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.state.isEcommerceEnabled) {
            viewModel.openBlackFridayUrl()
            viewModel.resetFlags()

        }
    }
}
