/*
 * Click handler that first logs the tracking event and then calls editAddress on the fragment's
 * view model.
 */
package app.changeaddress

import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

class OnEditAddressClick(private val fragment: ChangeAddressFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackEvent("change_address", "edit_address")
        fragment.getViewModel().editAddress()
    }
}
