/*
 * Composable adapter that passes its text to the fragment's section title renderer; the text may
 * be null.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

class SummaryTextLambda(
    private val fragment: RenegotiationSummaryFragment,
    private val text: String?
) {
    @Composable
    operator fun invoke() {
        this.fragment.renderSectionTitle(this.text)
    }
}
