package br.com.garnovel.feature_card.change_address

import app.address.model.AddressModel
import app.changeaddress.AddressArgsModel

internal class SaveAddressAction(
    private val fragment: ChangeInformCepFragment,
    private val address: AddressModel?,
) : () -> Unit {

    override fun invoke() {
        // The zip code always comes from the typed CEP, not the looked-up address; a null address
        // yields empty strings elsewhere.
        fragment.navigator.saveAddress(
            AddressArgsModel(
                zipcode = fragment.cep,
                addressLine1 = address?.street.orEmpty(),
                addressLine2 = address?.complement.orEmpty(),
                state = address?.state.orEmpty(),
                city = address?.city.orEmpty(),
                neighborhood = address?.neighborhood.orEmpty(),
                addressLine3 = "",
                addressLine4 = ""
            )
        )
    }
}
