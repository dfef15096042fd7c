/*
 * Appends its variation name to skuListIntent in the view model's state, ignoring the Boolean
 * argument and adding duplicates as well.
 */
package br.com.garnovel.feature_my_account.live

class LiveAddToListAction(
    private val viewModel: LiveViewModel,
    private val variationName: String,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val intents = viewModel.state.skuListIntent.toMutableList()
        intents.add(variationName)
        viewModel.setState(viewModel.state.copy(skuListIntent = intents))
    }
}
