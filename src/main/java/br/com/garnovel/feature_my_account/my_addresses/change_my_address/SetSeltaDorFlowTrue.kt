/*
 * A function object that, on every invoke, sends UpdateIsSeltaDorSolicitationFlow(true) to the
 * given view model's onEvent.
 */
package br.com.garnovel.feature_my_account.my_addresses.change_my_address

class SetSeltaDorFlowTrue(private val controller: ChangeMyAddressViewModel) : Function0<Unit> {
    override fun invoke() {
        controller.onEvent(
            ChangeMyAddressEvent.UpdateIsSeltaDorSolicitationFlow(true)
        )
    }
}
