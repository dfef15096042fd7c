package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class CheckboxSectionLambda(
    val changed: Int,
    val fragment: RenegotiationSummaryFragment,
    val onToggle: (Boolean) -> Unit,
    val expanded: Boolean,
    val enabled: Boolean,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composable: Composer,
        res: Int,
    ) {
        // expanded and enabled come before onToggle here, unlike the constructor order, and
        // changed gains its low bit.
        RenegotiationSummaryFragment.TermsSection(fragment, expanded, enabled, onToggle, composable, changed or 1)
    }
}
