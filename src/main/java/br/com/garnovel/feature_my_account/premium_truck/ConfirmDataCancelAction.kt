package br.com.garnovel.feature_my_account.premium_truck

/**
 * Handed to the confirmation dialog; invoking it reports onFailed to the flow callbacks (edit the basic data).
 */
class ConfirmDataCancelAction(
    private val fragment: SeltaDorConfirmDataFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dataService.onFailed()
    }
}
