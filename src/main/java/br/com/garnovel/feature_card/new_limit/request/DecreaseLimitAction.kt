/*
 * Click handler that, unless disabled, logs a "minus" click and calls updateLimit with false,
 * where the plus action passes true.
 */
package br.com.garnovel.feature_card.new_limit.request

class DecreaseLimitAction(
    val disabled: Boolean,
    val fragment: RequestNewLimitFragment,
    val minValue: Double
) : () -> Unit {
    override fun invoke() {
        if (!disabled) {
            with(fragment) {
                logButtonClick("minus")
                viewModel.updateLimit(minValue, false, 50.0)
            }
        }
    }
}
