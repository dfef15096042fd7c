package br.com.garnovel.feature_my_account.product.detail.product.rating

import k1.j_2
import z50.n_2

/**
 * Calls RatingActionButtons again, ignoring the incoming changed value and setting bit 1.
 */
class RatingActionButtonsRestart(
    private val screen: ProductRatingScreen,
    private val callback: (ProductRatingAction) -> Unit,
    private val outerChanged: Int
) : n_2<j_2?, Int, Unit> {
    override fun invoke(composer: j_2?, changed: Int) {
        screen.RatingActionButtons(callback, composer, outerChanged or 1)
    }
}
