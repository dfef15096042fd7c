/*
 * Callback that asks the view model's navigation, cast to StatementView, to refresh.
 */
package app.profile2

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel
import card.callbacks.StatementView

internal class LogoutAction(private val viewModel: CardPasswordViewModel) : Function0<Unit> {
    override fun invoke() {
        (viewModel.navigation as StatementView).refresh()
    }
}
