package app.variation

import app.live.BraleLioModel
import br.com.garnovel.feature_my_account.live.LiveIntention
import br.com.garnovel.feature_my_account.live.LiveScreen
import androidx.compose.runtime.Composer

class LiveScreenContent(
    private val onSelect: (LiveIntention) -> Unit,
    private val items: List<BraleLioModel>,
    private val screen: LiveScreen,
    private val onBack: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. Bit 1 is added to flags, so 0 becomes 1.
        WishListContent.WishListBody(
            onSelect,
            items,
            screen,
            onBack,
            composer,
            flags or 1,
        )
    }
}
