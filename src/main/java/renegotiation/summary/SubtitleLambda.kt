/*
 * When composed, draws the held fragment's HeaderSubtitle with the subtitle fixed at construction;
 * it keeps no state.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

class SubtitleLambda(
    val fragment: RenegotiationSummaryFragment,
    val subtitle: String,
) {
    @Composable
    operator fun invoke() {
        // Forwards subtitle unchanged.
        fragment.HeaderSubtitle(subtitle)
    }
}
