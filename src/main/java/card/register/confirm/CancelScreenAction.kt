/*
 * Callback that closes the current screen through the presenter's navigation object.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class CancelScreenAction(private val viewModel: ConfirmDataPresenter) : () -> Unit {
    override fun invoke() {
        viewModel.navigation.close()
    }
}
