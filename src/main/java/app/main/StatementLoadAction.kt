package app.main

import br.com.garnovel.feature_card.payment.statement.advanced_pay_statement.AdvancedPayStatementFragment
import app.documents.PaymentRequestModel
import app.fragments.postLoading

class StatementLoadAction(
    val fragment: AdvancedPayStatementFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val request = PaymentRequestModel(fragment.mapMonthExtracts())
        // Loading is posted to pixInformationState before the pix request; both callbacks later post their
        // result to the same pixInformationState.
        viewModel.pixInformationState.postLoading()
        viewModel.pixUseCase.execute(request, PixInformationErrorAction(viewModel), PixInformationSuccessAction(viewModel))
    }
}
