package br.com.garnovel.feature_my_account.premium_truck

/**
 * Callback that forwards a submit tap to the flow callbacks as onClicked.
 */
class ConfirmDataSubmitAction(
    private val fragment: SeltaDorConfirmDataFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dataService.onClicked()
    }
}
