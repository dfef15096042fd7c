/*
 * Error callback that posts the Throwable to cityState on the ChangeAddressViewModel it was built
 * with.
 */
package app.changeaddress

import app.fragments.postException
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

class CityErrorHandler(private val changeAddressState: ChangeAddressViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        changeAddressState.cityState.postException(e)
    }
}
