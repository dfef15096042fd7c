/*
 * Serves as a no-argument callback: when run, it sends ShowError if no address was given,
 * otherwise ConfirmAddress.
 */
package br.com.garnovel.feature_my_account.address.confirm

import app.address.model.AddressModel

class AddressActionHandler(
    private val address: AddressModel?,
    private val onAction: (ConfirmAddressAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (address == null) onAction(ConfirmAddressAction.ShowError) else onAction(ConfirmAddressAction.ConfirmAddress)
    }
}
