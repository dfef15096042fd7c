/*
 * Success callback for the address lookup that posts the received AddressModel as success on
 * addressState.
 */
package app.changeaddress

import app.address.model.AddressModel
import app.fragments.postSuccess

class AddressPostAction(private val viewModel: CepViewModel) : (AddressModel) -> Unit {
    override fun invoke(p1: AddressModel) {
        viewModel.addressState.postSuccess(p1)
    }
}
