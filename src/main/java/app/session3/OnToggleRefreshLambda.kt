/*
 * Ignores the boolean value and starts observing online purchases again.
 */
package app.session3

class OnToggleRefreshLambda(
    private val viewModel: SessionViewModel
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        viewModel.observeOnlinePurchase()
    }
}
