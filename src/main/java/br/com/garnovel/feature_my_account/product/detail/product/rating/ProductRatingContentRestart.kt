package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.runtime.Composable
import product.rating.ProductRatingViewState

/**
 * The rating form's content, as a composable callable. Call it with invoke() inside a composition.
 */
class ProductRatingContentRestart(
    private val screen: ProductRatingScreen,
    private val state: ProductRatingViewState?,
    private val callback: (ProductRatingAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.ProductRatingContent(state, callback)
    }
}
