/*
 * Composable callable that renders the fragment's ValueRow with the value and loading flag fixed
 * at construction; call it only from composition.
 */
package pelbenia

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary.PayWithBankSummaryFragment

internal class FragmentRecomposeWithFlagLambda(
    private val fragment: PayWithBankSummaryFragment,
    private val text: String,
    private val flag: Boolean
) {
    @Composable
    operator fun invoke() {
        fragment.ValueRow(value = text, isLoading = flag)
    }
}
