/*
 * Passes the optional address and the fragment's cep to updateNotice, also filling the state field
 * from the address.
 */
package br.com.garnovel.feature_card.change_address

import app.address.model.AddressModel
import app.changeaddress.AddressArgsModel

internal class SaveAddressAction(
    private val fragment: ChangeInformCepFragment,
    private val address: AddressModel?,
) : () -> Unit {

    override fun invoke() {
        fragment.navigator.updateNotice(
            AddressArgsModel(
                cep = fragment.cep,
                address = address?.street.orEmpty(),
                complement = address?.complement.orEmpty(),
                state = address?.state.orEmpty(),
                city = address?.city.orEmpty(),
                stateUf = address?.uf.orEmpty(),
                neighborhood = address?.neighborhood.orEmpty()
            )
        )
    }
}
