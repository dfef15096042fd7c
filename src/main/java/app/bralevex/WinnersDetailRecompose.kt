/*
 * Holds the values for one winner card and forwards them, in the same order, to the screen's
 * WinnerCard composable. Because they are captured at construction, a new instance is needed to
 * show changed values.
 */
package app.bralevex

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.drawing_winners.BraleVexScreen

class WinnersDetailRecompose(
    private val screen: BraleVexScreen,
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val count: Int,
    private val date: String,
    private val code: String,
    private val status: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.WinnerCard(
            title,
            subtitle,
            description,
            count,
            date,
            code,
            status,
            onClick,
            enabled
        )
    }
}
