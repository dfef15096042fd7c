/*
 * Zero-argument callback that asks the CEP view model to show the permission request for the
 * ACCOUNT user flow.
 */
package app.cardregister.callbacks

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class ChooseAccountLambda(
    private val viewModel: CepViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showPermissionRequest(UserFlow.ACCOUNT)
    }
}
