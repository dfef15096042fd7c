/*
 * Parameterless callback that closes the screen through the presenter's navigation, with the same
 * effect as CancelScreenAction.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class CloseScreenAction(private val viewModel: ConfirmDataPresenter) : () -> Unit {
    override fun invoke() {
        viewModel.navigation.close()
    }
}
