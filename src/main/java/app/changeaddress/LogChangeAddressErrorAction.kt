/*
 * Posts any received Throwable as an exception on the view model's addressState, not on
 * resultState.
 */
package app.changeaddress

import app.fragments.postException
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

class LogChangeAddressErrorAction(private val fragmentViewModel: ChangeAddressViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        fragmentViewModel.addressState.postException(it)
    }
}
