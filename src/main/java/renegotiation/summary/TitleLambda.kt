package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class TitleLambda(
    val fragment: RenegotiationSummaryFragment,
    val title: String,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composable: Composer,
        res: Int,
    ) {
        // Forwards title unchanged, while changed gets its low bit set, so 8 becomes 9.
        RenegotiationSummaryFragment.HeaderTitle(fragment, title, composable, changed or 1)
    }
}
