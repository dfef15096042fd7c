package br.com.garnovel.feature_my_account.drawing_winners

class EmitNoopAction(
    private val onAction: (BraleVexViewAction) -> Unit
) : () -> Unit {
    /**
     * Emits NavigateBack on each call, the same as DefaultActionEmitter.
     */
    override fun invoke() = onAction(BraleVexViewAction.NavigateBack)
}
