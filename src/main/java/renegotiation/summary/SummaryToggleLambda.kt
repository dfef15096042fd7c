/*
 * Composable adapter that has the fragment draw the confirm button, passing on both the enabled
 * flag and the click callback fixed at construction.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

public class SummaryToggleLambda(
    private val fragment: RenegotiationSummaryFragment,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>
) {
    @Composable
    operator fun invoke() {
        this.fragment.renderConfirmButton(this.enabled, this.onClick)
    }
}
