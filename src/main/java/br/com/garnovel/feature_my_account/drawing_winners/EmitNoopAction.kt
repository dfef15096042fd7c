/*
 * Zero-argument callback that sends NavigateBack to the handler when invoked.
 */
package br.com.garnovel.feature_my_account.drawing_winners

class EmitNoopAction(
    private val onAction: (BraleVexAction) -> Unit
) : () -> Unit {
    override fun invoke() = onAction(BraleVexAction.NavigateBack)
}
