package br.com.garnovel.feature_my_account.product.detail.product.rating

import k1.j_2
import product.rating.ProductRatingViewState
import z50.n_2

/**
 * Calls RatingFields again with the captured arguments, ignoring the incoming changed value.
 */
class RatingFieldsRestart(
    private val screen: ProductRatingScreen,
    private val state: ProductRatingViewState?,
    private val callback: (ProductRatingAction) -> Unit,
    private val outerChanged: Int
) : n_2<j_2?, Int, Unit> {
    override fun invoke(composer: j_2?, changed: Int) {
        screen.RatingFields(state, callback, composer, outerChanged or 1)
    }
}
