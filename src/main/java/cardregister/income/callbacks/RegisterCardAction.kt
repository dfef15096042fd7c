/*
 * Starts the view model's incomeRecordLoader for the REGISTER_CARD flow. Failures go to
 * LoadErrorHandler and results go to IncomeDataLoadedHandler, and both are bound to the same view
 * model.
 */
package cardregister.income.callbacks

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataLoadedHandler
import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel
import br.com.garnovel.feature_card_authentication.card_register.income_data.LoadErrorHandler

// Loads the register flow for REGISTER_CARD.
class RegisterCardAction(
    private val viewModel: IncomeDataViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val userFlow = UserFlow.REGISTER_CARD
        // Passed as shouldGetLoggedUser, so the use case is asked not to fetch the logged user.
        val requestMode = false
        viewModel.incomeRecordLoader.execute(
            params = GetRegisterFlowUseCase.Params(
                flow = userFlow,
                shouldGetLoggedUser = requestMode,
            ),
            onError = LoadErrorHandler(viewModel),
            onSuccess = IncomeDataLoadedHandler(viewModel),
        )
    }
}
