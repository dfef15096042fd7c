/*
 * Starts the resend chain by fetching the request status through sessionUseCase. The status goes
 * to SubmitCardRequestAction and any error goes to SetErrorAction.
 */
package card.register.confirm

import app.onboarding.GetRequestStatusUseCase
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class SubmitRequestAction(private val viewModel: ConfirmDataPresenter) : () -> Unit {
    override fun invoke() {
        viewModel.sessionUseCase.execute(
            GetRequestStatusUseCase.Params(Unit),
            SetErrorAction(viewModel),
            SubmitCardRequestAction(viewModel)
        )
    }
}
