/*
 * Builds an AddressModel from a possibly null UserAddressModel and passes it to
 * dataService.onAction when invoked.
 */
package br.com.garnovel.feature_my_account.premium_truck

import app.address.model.AddressModel
import app.format.capitalizeWords
import app.userdata.UserAddressModel

class ConfirmDataSendAction(
    private val fragment: SeltaDorConfirmDataFragment,
    private val item: UserAddressModel?
) : () -> Unit {

    override fun invoke() {
        // If item is null, number, city, cep and neighborhood become empty strings through
        // orEmpty, while street, complement, state, guidCep and uf stay null; canOrderCard is
        // always false, and cep is the only text field not passed through capitalizeWords.
        fragment.dataService.onAction(
            address = AddressModel(
                street = item?.address?.capitalizeWords(),
                number = item?.number?.capitalizeWords().orEmpty(),
                complement = item?.complement?.capitalizeWords(),
                city = item?.city?.capitalizeWords().orEmpty(),
                state = item?.state?.capitalizeWords(),
                cep = item?.cep.orEmpty(),
                neighborhood = item?.neighborhood?.capitalizeWords().orEmpty(),
                guidCep = item?.addressGuid,
                canOrderCard = false,
                uf = item?.uf
            )
        )
    }
}
