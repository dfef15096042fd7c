/*
 * Adapts a two-argument callback by recording the index as an UpdateItemSelected action, then
 * forwarding the value unchanged.
 */
package br.com.garnovel.feature_my_account.drawing_winners

internal class ActionDispatcher(
    private val onAction: (BraleVexAction) -> Unit,
    private val onIndexSelected: (Int?) -> Unit
) : (Int, Int?) -> Unit {
    override fun invoke(index: Int, value: Int?) {
        onAction(BraleVexAction.UpdateItemSelected(index))
        onIndexSelected(value)
    }
}
