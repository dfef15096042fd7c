/*
 * Same behaviour as ChooseAccountLambda: invoking it requests the ACCOUNT-flow permission prompt
 * from the CEP view model.
 */
package app.cardregister.callbacks

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class ChooseAccountLambdaAlt(
    private val viewModel: CepViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showPermissionRequest(UserFlow.ACCOUNT)
    }
}
