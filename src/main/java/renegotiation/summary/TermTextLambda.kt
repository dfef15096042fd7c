package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class TermTextLambda(
    val fragment: RenegotiationSummaryFragment,
    val index: Int,
    val label: String,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composable: Composer,
        res: Int,
    ) {
        // The low bit of changed is set before forwarding, so 2 becomes 3.
        RenegotiationSummaryFragment.TermText(fragment, index, label, composable, changed or 1)
    }
}
