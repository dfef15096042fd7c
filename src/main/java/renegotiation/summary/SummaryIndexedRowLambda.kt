/*
 * Composable adapter that draws one discount row through the fragment, passing the stored total
 * and then the title.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

public class SummaryIndexedRowLambda(
    private val fragment: RenegotiationSummaryFragment,
    private val total: Int,
    private val title: String
) {
    @Composable
    operator fun invoke() {
        this.fragment.renderDiscountRow(this.total, this.title)
    }
}
