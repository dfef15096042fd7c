package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class TermRowLambda(
    val fragment: RenegotiationSummaryFragment,
    val index: Int,
    val label: String,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composable: Composer,
        res: Int,
    ) {
        // changed is forced odd before the call, so 6 becomes 7 and 7 is unchanged.
        RenegotiationSummaryFragment.TermRow(fragment, index, label, composable, changed or 1)
    }
}
