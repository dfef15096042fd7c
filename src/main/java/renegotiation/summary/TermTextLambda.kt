package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda

class TermTextLambda(
    val fragment: RenegotiationSummaryFragment,
    val index: Int,
    val label: String,
    val changed: Int,
) : Lambda<Unit>(2), (k1.j_2, Int) -> Unit {
    override fun invoke(
        composable: k1.j_2,
        res: Int,
    ) {
        // The low bit of changed is set before forwarding, so 2 becomes 3.
        RenegotiationSummaryFragment.TermText(fragment, index, label, composable, changed or 1)
    }
}
