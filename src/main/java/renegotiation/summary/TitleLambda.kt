/*
 * When composed, draws the held fragment's HeaderTitle with the title fixed at construction; it
 * keeps no state.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

class TitleLambda(
    val fragment: RenegotiationSummaryFragment,
    val title: String,
) {
    @Composable
    operator fun invoke() {
        // Forwards title unchanged.
        fragment.HeaderTitle(title)
    }
}
