/*
 * Captures a modifier, title and click handler at construction and passes them to the screen's
 * SelectorRow when composed.
 */
package app.bralevex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_my_account.drawing_winners.BraleVexScreen

class WinnersContentRecompose(
    private val screen: BraleVexScreen,
    private val modifier: Modifier,
    private val title: String,
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.SelectorRow(modifier, title, onClick)
    }
}
