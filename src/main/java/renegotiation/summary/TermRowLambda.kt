package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda

class TermRowLambda(
    val fragment: RenegotiationSummaryFragment,
    val index: Int,
    val label: String,
    val changed: Int,
) : Lambda<Unit>(2), (k1.j_2, Int) -> Unit {
    override fun invoke(
        composable: k1.j_2,
        res: Int,
    ) {
        // changed is forced odd before the call, so 6 becomes 7 and 7 is unchanged.
        RenegotiationSummaryFragment.TermRow(fragment, index, label, composable, changed or 1)
    }
}
