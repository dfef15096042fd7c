package br.com.garnovel.feature_card.change_address

import app.address.model.AddressModel
import app.addressform.AddressFormData

internal class ConfirmAddressAction(
    private val fragment: ChangeInformCepFragment,
    private val address: AddressModel?,
) : () -> Unit {

    /**
     * A null address leaves every field but the zip code empty; street stays null instead of
     * becoming empty.
     */
    override fun invoke() {
        fragment.navigator.confirmAddress(
            AddressFormData(
                street = address?.street,
                city = address?.city.orEmpty(),
                zipcode = fragment.cep,
                neighborhood = address?.neighborhood.orEmpty(),
                complement = address?.complement.orEmpty()
            )
        )
    }
}
