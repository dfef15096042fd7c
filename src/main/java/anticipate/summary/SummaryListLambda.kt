package anticipate.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.anticipate_payment.AnticipatePaymentSummaryFragment

// Recomposes ExtractSection with the captured label and items.
class SummaryListLambda(

    private val `fragment`: AnticipatePaymentSummaryFragment,

    private val items: List<MonthExtractModel>,

    private val label: String,
) {

    /**
     * Forwards the captured label and items.
     */
    @Composable
    operator fun invoke() {
        fragment.ExtractSection(label, items)
    }
}
