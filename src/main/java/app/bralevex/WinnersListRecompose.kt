/*
 * Holds the winners list, both selection callbacks, the product entries, the selected index and a
 * nullable page index. It passes them unchanged, in that order, to the screen's WinnersList
 * composable. Because every value is captured at construction, changed data needs a new instance.
 */
package app.bralevex

import androidx.compose.runtime.Composable
import app.luckynumber.LuckyNumberInfoModel
import br.com.garnovel.feature_my_account.drawing_winners.BraleVexScreen
import br.com.garnovel.feature_my_account.drawing_winners.BraleVexAction
import insurance.query.ProductType

class WinnersListRecompose(
    private val screen: BraleVexScreen,
    private val winners: List<LuckyNumberInfoModel>,
    private val onIndexSelected: (Int?) -> Unit,
    private val onWinnerSelected: (BraleVexAction) -> Unit,
    private val entries: List<ProductType>,
    private val selectedIndex: Int,
    private val pageIndex: Int?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.WinnersList(
            winners,
            onIndexSelected,
            onWinnerSelected,
            entries,
            selectedIndex,
            pageIndex
        )
    }
}
