/*
 * Runs incomeRecordLoader for the CARD_REQUEST_ADAPTED flow with shouldGetLoggedUser false. It
 * matches RegisterCardAction except for the flow, and its outcomes go to LoadErrorHandler and
 * IncomeDataLoadedHandler.
 */
package cardregister.income.callbacks

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataLoadedHandler
import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel
import br.com.garnovel.feature_card_authentication.card_register.income_data.LoadErrorHandler

// Loads the register flow for CARD_REQUEST_ADAPTED.
class RequestAdaptedCardAction(
    private val viewModel: IncomeDataViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val userFlow = UserFlow.CARD_REQUEST_ADAPTED
        val requestMode = false
        // New handler instances are built on every invoke, and each is bound to this view model.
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
