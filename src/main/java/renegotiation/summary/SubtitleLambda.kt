package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class SubtitleLambda(
    val fragment: RenegotiationSummaryFragment,
    val subtitle: String,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composable: Composer,
        res: Int,
    ) {
        // Forwards subtitle unchanged, while changed gets its low bit set, so 10 becomes 11.
        RenegotiationSummaryFragment.HeaderSubtitle(fragment, subtitle, composable, changed or 1)
    }
}
