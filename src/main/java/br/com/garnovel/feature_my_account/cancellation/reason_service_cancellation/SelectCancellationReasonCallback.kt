/*
 * Adapts a reason pair into a no-argument callback that passes only the pair's Int id to
 * onReasonSelected.
 */
package br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation

class SelectCancellationReasonCallback(
    private val onReasonSelected: (reasonId: Int) -> Unit,
    private val reason: Pair<Int, String>,
) : () -> Unit {
    override fun invoke() {
        onReasonSelected(reason.first)
    }
}
