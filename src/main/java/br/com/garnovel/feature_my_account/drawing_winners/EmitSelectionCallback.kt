/*
 * Zero-argument callback that emits UpdateTabList(false), then reports index -1 with a null code
 * to onItemSelected.
 */
package br.com.garnovel.feature_my_account.drawing_winners

class EmitSelectionCallback(
    private val onAction: (BraleVexAction) -> Unit,
    private val onItemSelected: (Int?, Int?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(BraleVexAction.UpdateTabList(false))
        onItemSelected(-1, null)
    }
}
