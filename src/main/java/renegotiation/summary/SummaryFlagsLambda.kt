/*
 * Composable adapter whose only work is to ask the fragment to draw a divider.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

public class SummaryFlagsLambda(
    private val fragment: RenegotiationSummaryFragment
) {
    @Composable
    operator fun invoke() {
        this.fragment.renderDivider()
    }
}
