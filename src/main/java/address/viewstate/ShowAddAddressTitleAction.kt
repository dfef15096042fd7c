package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel
import com.artech.eaplic.garnovel.R

class ShowAddAddressTitleAction(
    val presenter: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        // Resets both progressTitle and progressPercentage to 0, hides the close button and sets
        // addPhoneNumber and hasAddressName (the new address's phone and nickname are asked).
        this.presenter.state =
            (this.presenter.state as AddressViewState).copy(
                addPhoneNumber = true,
                hasAddressName = true,
                title = R.string.add_address_title,
                progressTitle = 0,
                progressPercentage = 0,
                showCloseButton = false,
            )
    }
}
