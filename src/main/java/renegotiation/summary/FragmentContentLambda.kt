package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class FragmentContentLambda(
    val fragment: RenegotiationSummaryFragment,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composable: Composer,
        res: Int,
    ) {
        // Only changed is adjusted, with its low bit set, so 0 becomes 1.
        RenegotiationSummaryFragment.FragmentContent(fragment, composable, changed or 1)
    }
}
