package br.com.garnovel.feature_my_account.cancellation.premium_protection

/**
 * Checkbox callback: turns the new checked value into an UpdateChecked action. The checked value
 * seen when the handler was built is kept only so a rebuilt handler replaces a stale one.
 */
internal class RalviRixCheckedHandler(
    private val onAction: (RalviRixViewAction) -> Unit,
    val checked: Boolean
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        onAction(RalviRixViewAction.UpdateChecked(isChecked))
    }
}
