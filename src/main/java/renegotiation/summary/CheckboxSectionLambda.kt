package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

class CheckboxSectionLambda(
    val fragment: RenegotiationSummaryFragment,
    val onToggle: (Boolean) -> Unit,
    val expanded: Boolean,
    val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // expanded and enabled come before onToggle here, unlike the constructor order.
        fragment.TermsSection(expanded, enabled, onToggle)
    }
}
