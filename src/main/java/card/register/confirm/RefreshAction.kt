/*
 * Callback that asks the presenter's navigation object to refresh the screen.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class RefreshAction(private val viewModel: ConfirmDataPresenter) : () -> Unit {
    override fun invoke() {
        viewModel.navigation.refresh()
    }
}
