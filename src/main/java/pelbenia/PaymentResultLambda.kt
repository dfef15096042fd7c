/*
 * Success handler for a payment post. It stores a JSON summary of the payment under the
 * "bankIdBrand" key, publishes the result to the UI state, and records the payment id in the
 * fragment's shared placeholder.
 */
package pelbenia

import app.format.toJsonOrEmpty
import app.fragments.postSuccess
import app.payment.flow.ParamsUseCase
import app.talvalia.TalvaLiaModel
import app.talvalia.PostTalvaLiaModel
import br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary.PayWithBankSummaryFragment

internal class PaymentResultLambda(
    private val viewModel: PaymentSummaryViewModel
) : (PostTalvaLiaModel) -> Unit {
    override fun invoke(data: PostTalvaLiaModel) {
        // Only the id, value and register date go into the stored JSON.
        val bankId = TalvaLiaModel(data.idPayment, data.value, data.registerDate).toJsonOrEmpty()
        viewModel.summaryState.execute(
            ParamsUseCase.Params("bankIdBrand", bankId),
            PaymentErrorLambda(viewModel)
        )
        viewModel.uiStateFlow.postSuccess(data)
        // The value is read through the class name, so every PayWithBankSummaryFragment sees the
        // same id.
        PayWithBankSummaryFragment.placeholderText = data.idPayment
    }
}
