package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda

class TitleLambda(
    val fragment: RenegotiationSummaryFragment,
    val title: String,
    val changed: Int,
) : Lambda<Unit>(2), (k1.j_2, Int) -> Unit {
    override fun invoke(
        composable: k1.j_2,
        res: Int,
    ) {
        // Forwards title unchanged, while changed gets its low bit set, so 8 becomes 9.
        RenegotiationSummaryFragment.HeaderTitle(fragment, title, composable, changed or 1)
    }
}
