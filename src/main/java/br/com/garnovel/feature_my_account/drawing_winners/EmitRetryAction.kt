/*
 * Zero-argument callback that emits UpdateTabList(false), then UpdateShowDatePicker(true), in that
 * order.
 */
package br.com.garnovel.feature_my_account.drawing_winners

class EmitRetryAction(
    private val onAction: (BraleVexAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(BraleVexAction.UpdateTabList(false))
        onAction(BraleVexAction.UpdateShowDatePicker(true))
    }
}
