/*
 * When composed, draws one numbered term through the fragment's TermRow, passing index and label
 * as stored.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

class TermRowLambda(
    val fragment: RenegotiationSummaryFragment,
    val index: Int,
    val label: String,
) {
    @Composable
    operator fun invoke() {
        fragment.TermRow(index, label)
    }
}
