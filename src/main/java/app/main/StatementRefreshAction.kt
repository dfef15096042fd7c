package app.main

import br.com.garnovel.feature_card.payment.statement.advanced_pay_statement.AdvancedPayStatementFragment
import app.documents.PaymentRequestModel
import app.fragments.postLoading

class StatementRefreshAction(
    val fragment: AdvancedPayStatementFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val request = PaymentRequestModel(fragment.mapMonthExtracts())
        // Loading is posted to billetState before the billet request; both callbacks later post their
        // result to the same billetState.
        viewModel.billetState.postLoading()
        viewModel.billetUseCase.execute(request, BilletErrorAction(viewModel), BilletSuccessAction(viewModel))
    }
}
