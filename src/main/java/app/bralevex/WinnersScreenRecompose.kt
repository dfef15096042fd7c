/*
 * Renders the screen's EmptyState composable when invoked, with no arguments.
 */
package app.bralevex

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.drawing_winners.BraleVexScreen

class WinnersScreenRecompose(
    private val screen: BraleVexScreen
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.EmptyState()
    }
}
