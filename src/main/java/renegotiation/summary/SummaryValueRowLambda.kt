/*
 * Composable adapter that draws the details section through the fragment. It passes total,
 * installmentsText, title and subtitle in that order, while the constructor takes installmentsText
 * before total.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

public class SummaryValueRowLambda(
    private val fragment: RenegotiationSummaryFragment,
    private val installmentsText: String,
    private val total: Int,
    private val title: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        this.fragment.renderDetailsSection(this.total, this.installmentsText, this.title, this.subtitle)
    }
}
