package br.com.garnovel.feature_my_account.my_addresses.change_my_address

/**
 * Counterpart of SetSeltaDorFlowTrue; every invoke sends the flag as false.
 */
class SetSeltaDorFlowFalse(private val controller: ChangeMyAddressViewModel) : Function0<Unit> {
    override fun invoke() {
        controller.onEvent(
            ChangeMyAddressEvent.UpdateIsSeltaDorSolicitationFlow(false)
        )
    }
}
