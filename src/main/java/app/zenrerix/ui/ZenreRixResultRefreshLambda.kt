/*
 * Holds a fragment and a flag fixed at construction, and composes the fragment's confetti
 * animation with that same flag on every call.
 */
package app.zenrerix.ui

import br.com.garnovel.feature_my_account.prize_draw_result.ZenreRixResultFragment
import androidx.compose.runtime.Composable

class ZenreRixResultRefreshLambda(
    val fragment: ZenreRixResultFragment,
    val expanded: Boolean,
) {
    @Composable
    operator fun invoke() {
        // expanded passes through as showConfetti.
        fragment.confettiAnimation(expanded)
    }
}
