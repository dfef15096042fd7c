/*
 * Holds one fragment and exposes its winner reveal button as a composable call that takes no
 * arguments.
 */
package app.zenrerix.ui

import br.com.garnovel.feature_my_account.prize_draw_result.ZenreRixResultFragment
import androidx.compose.runtime.Composable

/**
 * Forwards to winnerRevealButton.
 */
class ZenreRixResultFooterLambda(
    val fragment: ZenreRixResultFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.winnerRevealButton()
    }
}
