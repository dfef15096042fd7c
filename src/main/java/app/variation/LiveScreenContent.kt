/*
 * Holds the selection callback, the models, the screen value and the back action. When composed,
 * it hands all four unchanged to WishListBody in that order.
 */
package app.variation

import app.live.BraleLioModel
import br.com.garnovel.feature_my_account.live.LiveIntention
import br.com.garnovel.feature_my_account.live.LiveScreen
import androidx.compose.runtime.Composable

class LiveScreenContent(
    private val onSelect: (LiveIntention) -> Unit,
    private val items: List<BraleLioModel>,
    private val screen: LiveScreen,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        WishListBody(
            onSelect,
            items,
            screen,
            onBack,
        )
    }
}
