/*
 * Dismisses the product-variations bottom sheet, if there is one, allowing state loss, then sets
 * it to null in the view model's state.
 */
package br.com.garnovel.feature_my_account.live

class LiveDismissSheetAction(
    private val viewModel: LiveViewModel,
) : () -> Unit {
    override fun invoke() {
        val bottomSheet = viewModel.state.productVariationsBottomSheet
        bottomSheet?.dismissAllowingStateLoss()
        viewModel.setState(viewModel.state.copy(productVariationsBottomSheet = null))

    }
}
