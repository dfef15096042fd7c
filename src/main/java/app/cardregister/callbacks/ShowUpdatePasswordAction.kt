/*
 * Sets the update-password state: the close button shown, progress at 70 with its subtitle, and
 * close running NavigateCreateAccountAction.
 */
package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel
import com.artech.eaplic.garnovel.R

internal class ShowUpdatePasswordAction(private val viewModel: CepViewModel) : Function0<Unit> {
    override fun invoke() {
        // Copies all other fields unchanged.
        viewModel.setState(viewModel.state.copy(
            showCloseButton = true,
            progressTitle = R.string.update_password_subtitle,
            progressPercentage = 70,
            onCloseClicked = NavigateCreateAccountAction(viewModel),
        ))
    }
}
