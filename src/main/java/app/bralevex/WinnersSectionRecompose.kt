/*
 * Forwards a captured index and title to the screen's IconLabel composable as named arguments.
 */
package app.bralevex

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.drawing_winners.BraleVexScreen

class WinnersSectionRecompose(
    private val screen: BraleVexScreen,
    private val sectionIndex: Int,
    private val sectionTitle: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.IconLabel(index = sectionIndex, label = sectionTitle)
    }
}
