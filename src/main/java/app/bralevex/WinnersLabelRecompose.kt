/*
 * Captures one label and renders it through the screen's WinnerNumber composable when invoked.
 */
package app.bralevex

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.drawing_winners.BraleVexScreen

class WinnersLabelRecompose(
    private val screen: BraleVexScreen,
    private val label: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.WinnerNumber(label)
    }
}
