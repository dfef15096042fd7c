/*
 * Zero-argument callback that sends a NavigateBack action to the given handler.
 */
package br.com.garnovel.feature_my_account.drawing_winners

class DefaultActionEmitter(
    private val onAction: (BraleVexAction) -> Unit
) : () -> Unit {
    override fun invoke() = onAction(BraleVexAction.NavigateBack)
}
