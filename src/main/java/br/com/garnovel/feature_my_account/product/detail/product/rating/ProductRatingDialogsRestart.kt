package br.com.garnovel.feature_my_account.product.detail.product.rating

import product.rating.ProductRatingViewState
import androidx.compose.runtime.Composer

/**
 * Calls ProductRatingDialogs again with the captured arguments, ignoring the incoming changed
 * value and setting bit 1.
 */
class ProductRatingDialogsRestart(
    private val screen: ProductRatingScreen,
    private val state: ProductRatingViewState?,
    private val callback: (ProductRatingAction) -> Unit,
    private val outerChanged: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        screen.ProductRatingDialogs(state, callback, composer, outerChanged or 1)
    }
}
