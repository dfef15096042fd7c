package br.com.garnovel.feature_my_account.drawing_winners

class EmitRetryAction(
    private val onAction: (BraleVexViewAction) -> Unit
) : () -> Unit {
    /**
     * Hides the tab list before opening the date picker.
     */
    override fun invoke() {
        onAction(BraleVexViewAction.UpdateTabList(false))
        onAction(BraleVexViewAction.UpdateShowDatePicker(true))
    }
}
