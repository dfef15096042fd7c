/*
 * Composable adapter that has the fragment draw one labeled row, passing title first and subtitle
 * second to renderLabeledValue.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

public class SummaryTitleRowLambda(
    private val fragment: RenegotiationSummaryFragment,
    private val title: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        this.fragment.renderLabeledValue(this.title, this.subtitle)
    }
}
