package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composer
import app.live.BraleLioModel

/**
 * Renders one product item again with the captured arguments when Compose calls it with a
 * Composer.
 */
class LiveScreenContent2(
    private val screen: LiveScreen,
    private val product: BraleLioModel,
    private val isClickable: Boolean,
    private val onEvent: (LiveIntention) -> Unit,
    private val skuList: List<String>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, v: Int) {
        // The incoming v is ignored; bit 0 of changedFlags is always set on the value passed on.
        showProductItem(
            screen, product, isClickable, onEvent, skuList, composer, changedFlags or 1
        )
    }
}
