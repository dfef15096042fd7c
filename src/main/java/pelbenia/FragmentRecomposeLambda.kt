package pelbenia

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary.PayWithBankSummaryFragment

/**
 * Composable callable that renders the fragment's continue button with the text fixed at construction.
 */
internal class FragmentRecomposeLambda(
    private val fragment: PayWithBankSummaryFragment,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        fragment.ContinueButton(uiState = text)
    }
}
