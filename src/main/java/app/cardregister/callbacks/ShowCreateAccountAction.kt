/*
 * Sets the state for the create-account step at 75 percent, and closing then runs
 * OpenCreateAccountAction; fields it does not name, such as toolbarTitle, keep their values.
 */
package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel
import com.artech.eaplic.garnovel.R

internal class ShowCreateAccountAction(private val viewModel: CepViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(
            showCloseButton = true,
            progressTitle = R.string.create_garnovel_account,
            progressPercentage = 75,
            onCloseClicked = OpenCreateAccountAction(viewModel),
        ))
    }
}
