/*
 * Error callback for the address lookup that posts the Throwable to addressState.
 */
package app.changeaddress

import app.fragments.postException

class AddressStateErrorHandler(private val viewModel: CepViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.addressState.postException(e)
    }
}
