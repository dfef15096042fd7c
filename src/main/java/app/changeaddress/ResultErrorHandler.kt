/*
 * Error callback that posts the Throwable to resultState on the ChangeAddressViewModel passed in
 * at construction.
 */
package app.changeaddress

import app.fragments.postException
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

class ResultErrorHandler(private val changeAddressState: ChangeAddressViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        changeAddressState.resultState.postException(e)
    }
}
