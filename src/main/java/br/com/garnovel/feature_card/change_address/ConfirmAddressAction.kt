/*
 * Builds an AddressArgsModel from an optional AddressModel and the fragment's current cep, and
 * hands it to the navigator's updateNotice when invoked.
 */
package br.com.garnovel.feature_card.change_address

import app.address.model.AddressModel
import app.changeaddress.AddressArgsModel

internal class ConfirmAddressAction(
    private val fragment: ChangeInformCepFragment,
    private val address: AddressModel?,
) : () -> Unit {

    /**
     * A null address leaves every field but the zip code empty.
     */
    override fun invoke() {
        fragment.navigator.updateNotice(
            AddressArgsModel(
                address = address?.street.orEmpty(),
                city = address?.city.orEmpty(),
                stateUf = address?.uf.orEmpty(),
                cep = fragment.cep,
                neighborhood = address?.neighborhood.orEmpty(),
                complement = address?.complement.orEmpty()
            )
        )
    }
}
