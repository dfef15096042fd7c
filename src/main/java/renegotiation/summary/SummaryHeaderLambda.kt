/*
 * Composable adapter that has the fragment draw its installments info; it passes no arguments of
 * its own.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

public class SummaryHeaderLambda(
    private val fragment: RenegotiationSummaryFragment
) {
    @Composable
    operator fun invoke() {
        this.fragment.renderInstallmentsInfo()
    }
}
