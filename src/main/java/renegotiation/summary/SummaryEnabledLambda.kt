/*
 * Composable adapter that asks the fragment to render the payment type, using the enabled flag
 * fixed at construction.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

public class SummaryEnabledLambda(
    private val fragment: RenegotiationSummaryFragment,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        this.fragment.renderPaymentType(this.enabled)
    }
}
