/*
 * When an address is picked, runs the card-request flag use case and posts true only if both the
 * flag and the address's canOrderCard are true; any failure posts false.
 */
package app.address2

import app.address.model.AddressModel
import app.fragments.postSuccess

class AddressSelectedHandler(
    private val viewModel: AddressViewModel
) : (AddressModel) -> Unit {
    override fun invoke(address: AddressModel) {
        viewModel.addressService.execute(
            null, {
                viewModel.getSelectionLiveData().postSuccess(false)
            }, { selected ->
                viewModel.getSelectionLiveData().postSuccess(address.canOrderCard && selected)
            })
    }
}
