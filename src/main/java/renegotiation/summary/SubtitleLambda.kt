package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda

class SubtitleLambda(
    val fragment: RenegotiationSummaryFragment,
    val subtitle: String,
    val changed: Int,
) : Lambda<Unit>(2), (k1.j_2, Int) -> Unit {
    override fun invoke(
        composable: k1.j_2,
        res: Int,
    ) {
        // Forwards subtitle unchanged, while changed gets its low bit set, so 10 becomes 11.
        RenegotiationSummaryFragment.HeaderSubtitle(fragment, subtitle, composable, changed or 1)
    }
}
