/*
 * Error callback that posts the Throwable to addressUpdateState, the failure side of
 * AddressDataPostAction.
 */
package app.changeaddress

import app.fragments.postException

class AddressUpdateErrorHandler(private val viewModel: CepViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.addressUpdateState.postException(e)
    }
}
