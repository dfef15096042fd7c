/*
 * When composed, calls the fragment's PaymentSectionContent with the three stored texts in
 * constructor order: firstText, secondText, thirdText.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

class SummaryContentLambda(
    val fragment: RenegotiationSummaryFragment,
    val firstText: String,
    val secondText: String,
    val thirdText: String,
) {
    @Composable
    operator fun invoke() {
        fragment.PaymentSectionContent(firstText, secondText, thirdText)
    }
}
