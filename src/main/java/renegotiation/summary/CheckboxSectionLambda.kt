package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda

class CheckboxSectionLambda(
    val changed: Int,
    val fragment: RenegotiationSummaryFragment,
    val onToggle: (Boolean) -> Unit,
    val expanded: Boolean,
    val enabled: Boolean,
) : Lambda<Unit>(2), (k1.j_2, Int) -> Unit {
    override fun invoke(
        composable: k1.j_2,
        res: Int,
    ) {
        // expanded and enabled come before onToggle here, unlike the constructor order, and
        // changed gains its low bit.
        RenegotiationSummaryFragment.TermsSection(fragment, expanded, enabled, onToggle, composable, changed or 1)
    }
}
