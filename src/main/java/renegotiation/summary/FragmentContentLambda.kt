/*
 * When invoked inside composition, draws the held fragment's FragmentContent, adding no arguments
 * or state of its own.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

class FragmentContentLambda(
    val fragment: RenegotiationSummaryFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.FragmentContent()
    }
}
