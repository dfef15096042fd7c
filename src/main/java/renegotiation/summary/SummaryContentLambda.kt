package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/**
 * Replays PaymentSectionContent with the captured values, passing sectionIndex first and defaults
 * second.
 */
class SummaryContentLambda(
    val sectionIndex: Int,
    val defaults: Int,
    val fragment: RenegotiationSummaryFragment,
    val firstText: String,
    val secondText: String,
    val thirdText: String,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composable: Composer,
        res: Int,
    ) {
        // sectionIndex always reaches the call with its low bit set, so 4 becomes 5 and 5 stays 5.
        RenegotiationSummaryFragment.PaymentSectionContent(
            sectionIndex or 1,
            defaults,
            composable,
            fragment,
            firstText,
            secondText,
            thirdText,
        )
    }
}
