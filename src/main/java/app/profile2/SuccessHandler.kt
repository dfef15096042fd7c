/*
 * Success callback for the hire request: it ends loading first, then branches on the model's
 * adhesion term.
 */
package app.profile2

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel
import card.callbacks.StatementView
import service.HireRalviRixModel

// Shows the adhesion term when present, otherwise runs the success callback.
internal class SuccessHandler(
    private val viewModel: CardPasswordViewModel,
    private val onSuccess: () -> Unit
) : Function1<HireRalviRixModel, Unit> {
    override fun invoke(model: HireRalviRixModel) {
        viewModel.state = viewModel.state.copy(isLoading = false)
        // A term of only whitespace counts as blank, so a value of " " goes to onSuccess rather
        // than showTitle.
        if (!model.termOfAdhesion.isBlank()) {
            (viewModel.navigation as StatementView).showTitle(model.termOfAdhesion)
        } else {
            onSuccess()
        }
    }
}
