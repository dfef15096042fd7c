/*
 * A callback that moves the form to the password update step: it turns on the alternative subtitle
 * and sets progressTitle to the update password subtitle string. The navigation cast sits inside
 * the close lambda, so a navigation that is not a CepRegisterFlowView fails only when close is
 * pressed.
 */
package address.viewstate

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel
import com.artech.eaplic.garnovel.R

class ShowPasswordUpdateAction(
    val presenter: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        // Sets progress to 85. Closing continues the register flow through the navigation.
        this.presenter.state =
            (this.presenter.state as AddressViewState).copy(
                isAlternativeSubtitle = true,
                progressTitle = R.string.update_password_subtitle,
                progressPercentage = 85,
                onCloseClicked = {
                    (this.presenter.navigation as CepRegisterFlowView).continueFlow()
                }
            )
    }
}
