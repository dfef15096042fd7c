/*
 * Zero-argument callback that hides the date picker by emitting UpdateShowDatePicker(false).
 */
package br.com.garnovel.feature_my_account.drawing_winners

class EmitDismissActionThunk(
    private val onAction: (BraleVexAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(BraleVexAction.UpdateShowDatePicker(false))
    }
}
