/*
 * Success callback that ignores its Unit argument and posts the captured ZipCodeModel as success
 * on addressUpdateState.
 */
package app.changeaddress

import app.address.model.ZipCodeModel
import app.fragments.postSuccess

class AddressDataPostAction(private val viewModel: CepViewModel, private val addressData: ZipCodeModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.addressUpdateState.postSuccess(addressData)
    }
}
