/*
 * Click callback that passes the current redirection URL, or an empty string when there is no data
 * yet, and the captured text to setLabels.
 */
package pelbenia

import br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary.PayWithBankSummaryFragment

internal class FragmentSubmitLambda(
    private val fragment: PayWithBankSummaryFragment,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        fragment.formActions.setLabels(
            fragment.viewModel.uiState.data?.urlRedirection.orEmpty(),
            text
        )
    }
}
