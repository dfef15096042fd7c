package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.runtime.Composable
import product.rating.ProductRatingViewState

/**
 * The title and description fields of the rating form, as a composable callable. Call it with invoke() inside a composition.
 */
class RatingFieldsRestart(
    private val screen: ProductRatingScreen,
    private val state: ProductRatingViewState?,
    private val callback: (ProductRatingAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.RatingFields(state, callback)
    }
}
