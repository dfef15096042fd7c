/*
 * Click handler that logs a "plus" click and calls updateLimit with true; unlike the decrease
 * action, it has no disabled check.
 */
package br.com.garnovel.feature_card.new_limit.request

class IncreaseLimitAction(
    val fragment: RequestNewLimitFragment,
    val minValue: Double
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            logButtonClick("plus")
            viewModel.updateLimit(minValue, true, 50.0)
        }
    }
}
