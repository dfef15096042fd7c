package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.runtime.Composer


/**
 * Calls RatingActionButtons again, ignoring the incoming changed value and setting bit 1.
 */
class RatingActionButtonsRestart(
    private val screen: ProductRatingScreen,
    private val callback: (ProductRatingAction) -> Unit,
    private val outerChanged: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        screen.RatingActionButtons(callback, composer, outerChanged or 1)
    }
}
