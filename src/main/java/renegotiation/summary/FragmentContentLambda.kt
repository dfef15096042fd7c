package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda

class FragmentContentLambda(
    val fragment: RenegotiationSummaryFragment,
    val changed: Int,
) : Lambda<Unit>(2), (k1.j_2, Int) -> Unit {
    override fun invoke(
        composable: k1.j_2,
        res: Int,
    ) {
        // Only changed is adjusted, with its low bit set, so 0 becomes 1.
        RenegotiationSummaryFragment.FragmentContent(fragment, composable, changed or 1)
    }
}
