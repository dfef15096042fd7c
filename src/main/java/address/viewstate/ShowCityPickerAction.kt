/*
 * A callback that turns on the alternative subtitle and rewires close. The presenter's state must
 * be an AddressViewState, or the first cast throws ClassCastException at once. The navigation cast
 * runs only when close is pressed.
 */
package address.viewstate

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class ShowCityPickerAction(
    val presenter: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        // Sets progress to 30. Closing continues the register flow through the navigation.
        this.presenter.state = (this.presenter.state as AddressViewState).copy(
            isAlternativeSubtitle = true,
            progressPercentage = 30,
            onCloseClicked = {
                (presenter.navigation as CepRegisterFlowView).continueFlow()
            }
        )
    }
}
