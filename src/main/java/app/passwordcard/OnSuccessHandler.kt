/*
 * Handles a saved card password: notifies the analytics tracker, clears loading and error, then
 * opens the next step.
 */
package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel
import card.registration.CardRegisterPasswordModel

class OnSuccessHandler(private val viewModel: PasswordCardViewModel) :
    (CardRegisterPasswordModel) -> Unit {
    override fun invoke(value: CardRegisterPasswordModel) {
        viewModel.analyticsTracker.execute(false)
        viewModel.setState(viewModel.state.copy(isLoading = false, error = null))
        // copy keeps isTest, so a test state skips navigation.
        if (!viewModel.state.isTest) viewModel.navigation.openNextStep()
    }
}
