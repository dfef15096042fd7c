/*
 * Captures a click handler, an integer pair and a title, and forwards them to the screen's
 * ActionButtons composable.
 */
package app.bralevex

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.drawing_winners.BraleVexScreen

class WinnersRangeRecompose(
    private val screen: BraleVexScreen,
    private val onClick: () -> Unit,
    private val range: Pair<Int, Int>,
    private val title: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.ActionButtons(onClick, range, title)
    }
}
