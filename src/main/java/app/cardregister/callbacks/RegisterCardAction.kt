/*
 * Asks the view model to show the permission request for the REGISTER_CARD user flow.
 */
package app.cardregister.callbacks

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class RegisterCardAction(private val viewModel: CepViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.showPermissionRequest(UserFlow.REGISTER_CARD)
    }
}
